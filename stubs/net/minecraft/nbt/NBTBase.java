// Stand-in for the server's NBTBase, on adventure-nbt; e_, f_ and m_ are one method's names in different server versions.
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
    public String e_() {
        try {
            return TagStringIO.get().asString((CompoundBinaryTag) tag);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String f_() {
        return e_();
    }

    public String m_() {
        return e_();
    }
}
