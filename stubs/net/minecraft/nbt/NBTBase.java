// Stand-in for a v1_20_R1 server's NBTBase, on adventure-nbt. The string form is m_ there; e_ and f_ are
// its names on older versions, missing here.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.UncheckedIOException;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.TagStringIO;

public class NBTBase {
    final BinaryTag tag;

    NBTBase(BinaryTag tag) {
        this.tag = tag;
    }

    /** A compound's string form, as the server gives it: {"minecraft:stone":1,...}. */
    public String m_() {
        try {
            // This stub handles compounds only; the server's string form covers every tag.
            return TagStringIO.get().asString((CompoundBinaryTag) tag);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String e_() {
        throw new NoSuchMethodError("NBTBase.e_()");
    }

    public String f_() {
        throw new NoSuchMethodError("NBTBase.f_()");
    }
}
