/*
 * Declares four independent reads, each taking the file to parse and reporting file errors as
 * IOException.
 */
package com.alrovan.schemapi;

import java.io.File;
import java.io.IOException;

public interface SchemNBTUtils {

    public short getWidth(File f) throws IOException;

    public short getLength(File f) throws IOException;

    public String getPalette(File f) throws IOException;

    public byte[] getBlockData(File f) throws IOException;

}
