/*
 * Fetches one named entry per call from an NBT file: the Width and Length shorts, the Palette
 * rendered as a String, or the BlockData byte array. Each method opens, parses and closes the file
 * on its own, so the methods can be called in any order but repeat the parse every time.
 */
package com.alrovan.schemapi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import net.minecraft.nbt.NBTCompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public class NBTUtils1201 implements SchemNBTUtils {

    @Override
    public short getWidth(File f) throws IOException {
        FileInputStream fis = new FileInputStream(f);
        NBTTagCompound nbt = NBTCompressedStreamTools.a(fis);
        fis.close();
        return nbt.g("Width");
    }

    @Override
    public short getLength(File f) throws IOException {
        FileInputStream fis = new FileInputStream(f);
        NBTTagCompound nbt = NBTCompressedStreamTools.a(fis);
        fis.close();
        return nbt.g("Length");
    }

    @Override
    public String getPalette(File f) throws IOException {
        FileInputStream fis = new FileInputStream(f);
        NBTTagCompound nbt = NBTCompressedStreamTools.a(fis);
        fis.close();
        // Turning the Palette entry into a String uses a different chained call here than in the
        // sibling implementations.
        return nbt.c("Palette").m_();
    }

    @Override
    public byte[] getBlockData(File f) throws IOException {
        FileInputStream fis = new FileInputStream(f);
        NBTTagCompound nbt = NBTCompressedStreamTools.a(fis);
        fis.close();
        return nbt.m("BlockData");
    }
}
