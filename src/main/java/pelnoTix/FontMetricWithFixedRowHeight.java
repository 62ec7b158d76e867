/*
 * Wraps another FontMetrics so that getHeight reports a fixed, settable row height while every
 * other measurement is delegated to the wrapped metrics. The height is given at construction, and
 * the metrics to delegate to must be supplied through setFontMetrics before use. Until then target
 * is null, so any delegating method, including getFont and toString, throws NullPointerException.
 */
package pelnoTix;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;
import java.text.CharacterIterator;

// fake fontmetric to override intrinsic row height
class FontMetricWithFixedRowHeight extends FontMetrics {

    /**
     * The only value this class answers itself; getHeight returns it regardless of the wrapped
     * font.
     */
    int height;
    /**
     * The metrics receiving all calls other than getHeight; null until setFontMetrics is called.
     */
    FontMetrics target;
    
    protected FontMetricWithFixedRowHeight(int height) {
        // FontMetrics needs a font at construction, but none is known yet, so null is passed and
        // getFont asks the wrapped metrics instead.
        super(null);
        this.height = height;
        this.target = null;
    }
    
    public int getHeight() {
        return height;    
    }

    public void setHeight(int height) {
        this.height = height;
    }
    
    /**
     * Replacing the target changes all delegated measurements but leaves the fixed height as it
     * was.
     */
    public void setFontMetrics(FontMetrics fontMetrics) {
        this.target = fontMetrics;
    }

    public Font getFont() {
        return target.getFont();
    }

    public int getLeading() {
        return target.getLeading();
    }

    public int getAscent() {
        return target.getAscent();
    }

    public int getDescent() {
        return target.getDescent();
    }

    public int getMaxAscent() {
        return target.getMaxAscent();
    }

    public int getMaxDescent() {
        return target.getMaxDescent();
    }

    /**
     * Forwards the deprecated FontMetrics method as well, so callers of the old name see the
     * wrapped font's value.
     */
    @Deprecated
    public int getMaxDecent() {
        return target.getMaxDecent();
    }

    public int getMaxAdvance() {
        return target.getMaxAdvance();
    }

    public int charWidth(int ch) {
        return target.charWidth(ch);
    }

    public int charWidth(char ch) {
        return target.charWidth(ch);
    }

    public int stringWidth(String str) {
        return target.stringWidth(str);
    }

    public int charsWidth(char data[], int off, int len) {
        return target.charsWidth(data, off, len);
    }

    public int bytesWidth(byte data[], int off, int len) {
        return target.bytesWidth(data, off, len);
    }

    public int[] getWidths() {
        return target.getWidths();
    }

    public boolean hasUniformLineMetrics() {
        return target.hasUniformLineMetrics();
    }

    public LineMetrics getLineMetrics(String str, Graphics context) {
        return target.getLineMetrics(str, context);
    }

    public LineMetrics getLineMetrics(String str, int beginIndex, int limit, Graphics context) {
        return target.getLineMetrics(str, beginIndex, limit, context);
    }

    public LineMetrics getLineMetrics(char[] chars, int beginIndex, int limit, Graphics context) {
        return target.getLineMetrics(chars, beginIndex, limit, context);
    }

    public LineMetrics getLineMetrics(CharacterIterator ci, int beginIndex, int limit, Graphics context) {
        return target.getLineMetrics(ci, beginIndex, limit, context);
    }

    public Rectangle2D getStringBounds(String str, Graphics context) {
        return target.getStringBounds(str, context);
    }

    public Rectangle2D getStringBounds(String str, int beginIndex, int limit, Graphics context) {
        return target.getStringBounds(str, beginIndex, limit, context);
    }

    public Rectangle2D getStringBounds(char[] chars, int beginIndex, int limit, Graphics context) {
        return target.getStringBounds(chars, beginIndex, limit, context);
    }

    public Rectangle2D getStringBounds(CharacterIterator ci, int beginIndex, int limit, Graphics context) {
        return target.getStringBounds(ci, beginIndex, limit, context);
    }

    public Rectangle2D getMaxCharBounds(Graphics context) {
        return target.getMaxCharBounds(context);
    }

    public String toString() {
        return target.toString();
    }

    
}
