package progress.message.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes and reads the primitive fields of the connection protocol. The bytes are those of
 * DataOutputStream (big-endian, UTF as modified UTF-8 behind a 2-byte length), so a DataInput
 * reads what these methods write. A stream that ends early throws EOFException.
 */
public final class StreamUtil {

    private StreamUtil() {
    }

    public static void writeShort(short value, OutputStream os) throws IOException {
        new DataOutputStream(os).writeShort(value);
    }

    public static void writeLong(long value, OutputStream os) throws IOException {
        new DataOutputStream(os).writeLong(value);
    }

    public static void writeInt(int value, OutputStream os) throws IOException {
        new DataOutputStream(os).writeInt(value);
    }

    public static void writeByte(byte value, OutputStream os) throws IOException {
        new DataOutputStream(os).writeByte(value);
    }

    public static void writeBoolean(boolean value, OutputStream os) throws IOException {
        new DataOutputStream(os).writeBoolean(value);
    }

    public static void writeUTF(String value, OutputStream os) throws IOException {
        new DataOutputStream(os).writeUTF(value);
    }

    // DataInputStream reads no further ahead than the value it returns, so one can be made
    // for each call without losing bytes of the next field.

    public static short readShort(InputStream is) throws IOException {
        return new DataInputStream(is).readShort();
    }

    public static long readLong(InputStream is) throws IOException {
        return new DataInputStream(is).readLong();
    }

    public static int readInt(InputStream is) throws IOException {
        return new DataInputStream(is).readInt();
    }

    public static byte readByte(InputStream is) throws IOException {
        return new DataInputStream(is).readByte();
    }

    public static boolean readBoolean(InputStream is) throws IOException {
        return new DataInputStream(is).readBoolean();
    }

    public static String readUTF(InputStream is) throws IOException {
        return new DataInputStream(is).readUTF();
    }
}
