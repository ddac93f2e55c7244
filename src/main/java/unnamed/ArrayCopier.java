/*
 * Copies a slice of a byte array: copy returns size bytes from index start, using
 * Arrays.copyOfRange with end start plus size.
 */
package unnamed;

import java.util.Arrays;

public final class ArrayCopier implements ArrayCopyOps
{
	private
	ArrayCopier(){}

	@Override
	public final byte[]
	copy(byte[] bytes, int start, int size)
	{
		return Arrays.copyOfRange(bytes, start, size + start);
	}

	public
	ArrayCopier(ArrayCopierToken token)
	{
		this();
	}
}
