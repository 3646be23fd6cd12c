/*
 * Stores one named value whose kind is set by mType and formats it as name:value; the two value
 * constructors make a float (901) or a color (902) attribute, and the copy constructor duplicates
 * every field.
 */
package attribute;

/**
 * A named custom attribute holding an integer, float, color, string or boolean value.
 */
public final
class Attribute {
  public final String name;
  public final int mType;
  /**
   * These defaults mark the values a constructor did not set.
   */
  public int mIntegerValue = Integer.MIN_VALUE;
  public float mFloatValue = Float.NaN;
  public String mStringValue = null;
  public boolean mBooleanValue;

  public Attribute(String name, int color) {
    this.name = name;
    mType = 902;
    mIntegerValue = color;
  }

  public Attribute(String name, float value) {
    this.name = name;
    mType = 901;
    mFloatValue = value;
  }

  public Attribute(Attribute original) {
    name = original.name;
    mType = original.mType;
    mIntegerValue = original.mIntegerValue;
    mFloatValue = original.mFloatValue;
    mStringValue = original.mStringValue;
    mBooleanValue = original.mBooleanValue;
  }

  @Override
  public String toString() {
    StringBuilder s = new StringBuilder();
    s.append(name).append(':');
    switch (mType) {
      case 901:
        s.append(mFloatValue);
        break;
      case 902:
        // Left-pads the hex to eight digits: color 0xFF00 gives "ff00", padded "00000000ff00",
        // last eight "0000ff00", printed as #0000ff00.
        String cString = "00000000" + Integer.toHexString(mIntegerValue);
        s.append("#" + cString.substring(cString.length() - 8));
        break;
      case 900:
        s.append(mIntegerValue);
        break;
      case 903:
        s.append(mStringValue);
        break;
      case 904:
        s.append(mBooleanValue);
        break;
      case 905:
        s.append(mFloatValue);
        break;
      default:
        // A type code outside 900 to 905 prints as four question marks.
        s.append("????");
        break;
    }
    return s.toString();
  }
}
