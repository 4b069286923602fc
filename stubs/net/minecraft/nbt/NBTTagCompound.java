// Stand-in for the server's NBTTagCompound, on adventure-nbt.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.CompoundBinaryTag;

public class NBTTagCompound extends NBTBase {
    NBTTagCompound(CompoundBinaryTag tag) {
        super(tag);
    }

    /** The short at key. */
    public short g(String key) {
        return ((CompoundBinaryTag) tag).getShort(key);
    }

    /** The tag at key. */
    public NBTBase c(String key) {
        // A missing key gives a wrapper here, whereas the server gives null.
        return new NBTBase(((CompoundBinaryTag) tag).get(key));
    }

    /** The byte array at key. */
    public byte[] m(String key) {
        return ((CompoundBinaryTag) tag).getByteArray(key);
    }
}
