package pelnoTix;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.InvalidMarkException;

/**
 * Structure whose sole purpose is to hold the state of an Etaliq buffer.
 */
public class EtaIPCBuffer
         implements TransactionBody
{  ByteBuffer buffer;

   /**
    * Only the no-argument constructor makes a growable buffer. Puts into any other buffer fail
    * once capacity runs out.
    */
   private final boolean growable;

   private static final int debug=0;

   /**
    * Constructs a buffer of 200 bytes, that grows as it needs to.
    */
   public EtaIPCBuffer()
   {
      this.buffer = ByteBuffer.allocate(200);
      growable    = true;
   }
   /**
    * Constructs a non-growing buffer of the given capacity.
    */
   public EtaIPCBuffer(int capacity)
   {
      buffer   = ByteBuffer.allocate(capacity);
      growable = false;
   }
   /**
    * Constructs a non-growing buffer which is a view of the passed-in array.
    */
   public EtaIPCBuffer(byte[] array)
   {  buffer = ByteBuffer.wrap(array);
      // The array is wrapped, not copied, so writes show up in the caller's array.
      growable    = false;
   }
   /**
    * Constructs EtaIPCBuffer that has the same view on the buffer as
    * <code>original</code>.
    */
   public EtaIPCBuffer(EtaIPCBuffer original)
   {  this.buffer = original.buffer;
      // The same ByteBuffer is shared, so both wrappers see each other's position, limit and mark
      // changes.
      this.growable    = original.growable;
   }
   public byte[]  array()
   {  return buffer.array();
   }
   public int     arrayOffset()
   {  return buffer.arrayOffset();
   }
   public int     capacity()
   {  return buffer.capacity();
   }
   public void    capacity(int capacity)
   {  ByteBuffer originalBuffer = buffer;
      this.buffer = ByteBuffer.allocate(capacity);
      // The whole old array is copied whatever its position or limit. The new capacity must be at
      // least the old one, or this put overflows.
      buffer.put(originalBuffer.array());
      int position = originalBuffer.position();
      try
      {  originalBuffer.reset();
         buffer.position(originalBuffer.position());
         buffer.mark();
      } catch (InvalidMarkException notMarked)
      {  //mark isn't set, skip
      }
      // The limit is set before the position so the saved position fits within it.
      buffer.limit   (originalBuffer.limit());
      buffer.position(position);
   }
   public boolean equals(Object other)
   {  if (!(other instanceof EtaIPCBuffer))
      {  return false;
      }
      // ByteBuffer.equals compares only the bytes from position to limit.
      return buffer.equals(((EtaIPCBuffer)other).buffer);
   }
   public void    flip()
   {  buffer.flip();
   }
   public int     hashCode()
   {  return buffer.hashCode();
   }
   public boolean hasRemaining()
   {  return buffer.hasRemaining();
   }
   /**
    * @return Amount of data available in IPC buffer.
    */
   public int     limit()
   {  return buffer.limit();
   }
   /**
    * Sets limit of available data in IPC buffer.
    *
    * @param newLimit position to set as limit
    */
   public void    limit(int newLimit)
   {  // <code>newLimit</code> must not exceed current limit of buffer.
      // This call can only shrink the limit; unlimit() raises it.
      if (newLimit > buffer.limit())
      {  throw new BufferUnderflowException();
      }

      buffer.limit(newLimit);
   }
   /**
    * Allows buffer limit to grow.
    *
    * @param newLimit new maximum position for buffer limit
    */
   public void    unlimit(int newLimit)
   {  buffer.limit(newLimit);
   }
   public int     position()
   {  return buffer.position();
   }

   /**
    * Positions the current buffer pointer.
    *
    * @param newPosition position to set as current
    */
   public void    position(int newPosition)
   {  buffer.position(newPosition);
   }
   /**
    * Advances the current buffer pointer by <code>length</code> bytes.
    *
    * @param length number of bytes to advance current buffer pointer
    * @throws IllegalArgumentException
    *            if <code>length</code> is negative.
    * @throws BufferUnderflowException
    *            if <code>length</code> is larger than the remaining buffer.
    */
   public void    skip(int length)
   {  if (length < 0)
      {  throw new IllegalArgumentException();
      }

      if (length > remaining())
      {  throw new BufferUnderflowException();
      }

      // The checks above keep the position within limit. A length of 0 leaves it unchanged.
      position(position() + length);
   }
   public int     remaining()
   {  return buffer.remaining();
   }
   public String  toString()
   {  final int preBytes  = 1000;
      final int postBytes = 1000;
      StringBuffer buf = new StringBuffer(8192);
      buf.append("[");
      for (int i = 0;
           i < position() && i < preBytes;
           ++i)
      {  char byteVal = (char)get(i);
         if (!isPrintable(byteVal))
         {  byteVal = '.';
         }
         buf.append(byteVal);
      }
      buf.append("]\n[");
      for (int i = position();
           i < position() + postBytes && i < limit();
           ++i)
      {  char byteVal = (char)get(i);
         if (!isPrintable(byteVal))
         {  byteVal = '.';
         }
         buf.append(byteVal);
      }
      buf.append("]");
      return buf.toString();
   }
   private static boolean isPrintable(char c)
   {  if (Character.isJavaIdentifierStart(c))
      {  return true;
      }
      if (Character.isDigit(c))
      {  return true;
      }
      if (Character.isSpaceChar(c))
      {  return true;
      }
      byte[] specialCharacters = "!@#$%^&*/:;<>[]()".getBytes();
      for (byte specialCharacter : specialCharacters)
      {  if (specialCharacter == c)
         {  return true;
         }
      }
      return false;
   }
   public static String toHexByte(byte value)
   {  return Integer.toHexString((((int)value)+256) % 256 + 256).substring(1);
   }
   public String toHexString()
   {  StringBuffer buf = new StringBuffer();
      // This dumps from index 0 up to limit, regardless of position.
      for (int i = 0;  i < buffer.limit();  ++i)
      {  buf.append(toHexByte(buffer.get(i)));
      }
      return buf.toString();
   }
   public void    print(PrintStream out)
   {  out.println(this.toString());
   }
   public byte  get()
   {  preGetHook();
      return buffer.get();
   }
   public byte  get(int index)
   {  preGetHook();
      return buffer.get(index);
   }
   public void  get(byte[] dst, int offset, int length)
   {  preGetHook();
      buffer.get(dst, offset, length);
   }
   public void  get(byte[] dst)
   {  preGetHook();
      buffer.get(dst);
   }
   public char  getChar()
   {  preGetHook();
      return buffer.getChar();
   }
   public char  getChar(int index)
   {  preGetHook();
      return buffer.getChar(index);
   }
   public double getDouble()
   {  preGetHook();
      return buffer.getDouble();
   }
   public double getDouble(int index)
   {  preGetHook();
      return buffer.getDouble(index);
   }
   public float  getFloat()
   {  preGetHook();
      return buffer.getFloat();
   }
   public float  getFloat(int index)
   {  preGetHook();
      return buffer.getFloat(index);
   }
   public int    getInt()
   {  preGetHook();
      return buffer.getInt();
   }
   public int    getInt(int index)
   {  preGetHook();
      return buffer.getInt(index);
   }
   public long   getLong()
   {  preGetHook();
      return buffer.getLong();
   }
   public long   getLong(int index)
   {  preGetHook();
      return buffer.getLong(index);
   }
   public short  getShort()
   {  preGetHook();
      return buffer.getShort();
   }
   public short  getShort(int index)
   {  preGetHook();
      return buffer.getShort(index);
   }
   public String getString()
   {  preGetHook();
      // The string format is one length byte; 0xFF is an escape followed by a 4-byte length. With
      // ByteBuffer's default big-endian order, 300 is stored as FF 00 00 01 2C.
      int length = get() & 0xFF;
      if (length == 0xFF)
      {  length = getInt();
      }
      // A negative or overlong length is rejected before the array is allocated.
      if (length < 0 || length > remaining())
      {  throw new BufferUnderflowException();
      }
      byte[] textBytes = new byte[length];
      get(textBytes);
      // The bytes are decoded with the platform default charset.
      return new String(textBytes);
   }
   public String getString(int index)
   {  preGetHook();
      // This is an absolute read; the previous position is restored afterwards.
      final int save =
               position();
      position(index);
      String toReturn =
               getString();
      position(save);
      return toReturn;
   }
   public String getRemaining()
   {  preGetHook();
      // This reads straight from the backing array and consumes everything up to limit.
      String toReturn =
             new String(buffer.array(), position(), remaining());
      position(limit());
      return toReturn;
   }
   // put() methods grow a growable buffer when it lacks room.
   // get() methods only work if the data is there.
   public void put(byte b)
   {  growIfNecessary(1);
      buffer.put(b);
   }
   public void put(byte[] bytes)
   {  growIfNecessary(bytes.length);
      buffer.put(bytes);
   }
   public void put(byte[] bytes, int offset, int length)
   {  growIfNecessary(length);
      buffer.put(bytes, offset, length);
   }
   // As a TransactionBody, this buffer's remaining bytes are written into the one given.
   public void put(EtaIPCBuffer bytes)
   {  bytes.growIfNecessary(buffer.remaining());
      bytes.buffer.put(buffer);
   }
   public void put(int index, byte b)
   {  growIfNecessary(1);
      buffer.put(index, b);
   }
   public void putDouble(double value)
   {  growIfNecessary(8);
      buffer.putDouble(value);
   }
   public void putDouble(int index, double value)
   {  growIfNecessary(8);
      buffer.putDouble(index, value);
   }
   public void putFloat(float value)
   {  growIfNecessary(4);
      buffer.putFloat(value);
   }
   public void putFloat(int index, float value)
   {  growIfNecessary(4);
      buffer.putFloat(index, value);
   }
   public void putInt(int index, int value)
   {  growIfNecessary(4);
      buffer.putInt(index, value);
   }
   public void putInt(int value)
   {  growIfNecessary(4);
      buffer.putInt(value);
   }
   public void putLong(int index, long value)
   {  growIfNecessary(8);
      buffer.putLong(index, value);
   }
   public void putLong(long value)
   {  growIfNecessary(8);
      buffer.putLong(value);
   }
   public void putShort(int index, short value)
   {  growIfNecessary(2);
      buffer.putShort(index, value);
   }
   public void putShort(short value)
   {  growIfNecessary(2);
      buffer.putShort(value);
   }
   public void putStream(DataInputStream in, int length) throws IOException
   {  growIfNecessary(length);
      in.readFully(array(), position(), length);
      skip(length);
   }
   public void putString(String string)
   {  // The length counts the bytes written, which differs from the characters for non-ASCII text.
      byte[] bytes = string.getBytes();
      int length = bytes.length;
      // A length of 255 or more needs the escape, so the value 255 itself is never written as a
      // length byte.
      if (length >= 255)
      {  growIfNecessary(length+5);
         put((byte)0xFF);
         putInt(length);
      } else
      {  growIfNecessary(length+1);
         put((byte)length);
      }
      put(bytes);
   }
   private void growIfNecessary(int space)
   {  if (growable == false
       || remaining() >= space)
      {  return;
      }
      final int endPos = position() + space;
      if (endPos > capacity())
      {  int capacity = capacity();
         // Capacity doubles until the write fits. At capacity 200, position 180 and space 50,
         // endPos is 230 and capacity becomes 400.
         while (capacity < endPos)
         {  capacity *= 2;
         }
         capacity(capacity);
      }
      // The limit is raised only to the end of this write, so it keeps tracking the written data.
      unlimit (endPos);
   }

   // Hook called before each read; does nothing here, subclasses may
   // override it.
   void preGetHook() { }
}
