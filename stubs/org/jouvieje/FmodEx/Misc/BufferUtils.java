// Stand-in for NativeFmodEx/FMOD Ex that makes no sound: the buffers its getters write their answers into.
package org.jouvieje.FmodEx.Misc;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class BufferUtils
{
	public static ByteBuffer newByteBuffer(int capacity)
	{
		return ByteBuffer.allocateDirect(capacity).order(ByteOrder.nativeOrder());
	}

	public static IntBuffer newIntBuffer(int capacity)
	{
		return newByteBuffer(capacity * 4).asIntBuffer();
	}

	public static FloatBuffer newFloatBuffer(int capacity)
	{
		return newByteBuffer(capacity * 4).asFloatBuffer();
	}

	/**
	 * The text from the buffer's position up to its first NUL byte.
	 */
	public static String toString(ByteBuffer buffer)
	{
		StringBuilder text = new StringBuilder();
		for (int i = buffer.position(); i < buffer.limit() && buffer.get(i) != 0; i++)
		{
			text.append((char) buffer.get(i));
		}
		return text.toString();
	}
}
