// Stand-in for the server's net.minecraft.nbt reader, which no registry serves, on adventure-nbt.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.InputStream;

import net.kyori.adventure.nbt.BinaryTagIO;

public class NBTCompressedStreamTools {
    /** Reads a gzipped NBT compound. */
    public static NBTTagCompound a(InputStream in) throws IOException {
        return new NBTTagCompound(BinaryTagIO.unlimitedReader().read(in, BinaryTagIO.Compression.GZIP));
    }
}
