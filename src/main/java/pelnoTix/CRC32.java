package pelnoTix;

/**
 * The checksum that closes every packet: the standard CRC-32 over the packet's header and data.
 */
class CRC32 {
	/**
	 * Bytes the checksum takes on the wire.
	 */
	static int length() {
		return 4;
	}
	static int crc32Count(byte[] a, int off, int len) {
		java.util.zip.CRC32 crc = new java.util.zip.CRC32();
		crc.update(a, off, len);
		return (int) crc.getValue();
	}
}
