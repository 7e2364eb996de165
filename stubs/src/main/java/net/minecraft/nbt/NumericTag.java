// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.NumericTag and its byte/short/int/long/float/double tags (host stand-in, stubs/).
package net.minecraft.nbt;

public final class NumericTag implements Tag {
    private final byte type;
    private final Number value;

    public NumericTag(int type, Number value) {
        this.type = (byte) type;
        this.value = value;
    }

    public Number value() {
        return value;
    }

    @Override
    public byte m_7060_() {
        return type;
    }

    @Override
    public NumericTag m_6426_() {
        return this;
    }

    /**
     * Gives the bare value with no suffix, while Minecraft's getAsString on a numeric tag gives
     * the SNBT form, such as 1b.
     */
    @Override
    public String m_7916_() {
        return value.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NumericTag tag && type == tag.type && value.equals(tag.value);
    }

    @Override
    public int hashCode() {
        return 31 * type + value.hashCode();
    }

    @Override
    public String toString() {
        return value + switch (type) {
            case TAG_BYTE -> "b";
            case TAG_SHORT -> "s";
            case TAG_LONG -> "L";
            case TAG_FLOAT -> "f";
            case TAG_DOUBLE -> "d";
            default -> "";
        };
    }
}
