package org.telvovia.commons.util;

import java.io.IOException;
import java.io.Serializable;

/**
 * Byte array FIFO control class. <br>
 * Can used number of maximum size.
 * 
 */
public class ByteFIFOStack implements Serializable
{
	/**
	 * stack size.
	 */
	protected int maxSize = 0;

	/**
	 * stack.
	 */
	protected byte[] stack;

	/**
	 * under stacking bytes.
	 */
	protected int nowSize = 0;

	/** hide constructor */
	private ByteFIFOStack()
	{
	}

	/**
	 * Constructor.
	 * 
	 * @param stackSize
	 *            maximum size
	 */
	public ByteFIFOStack(int stackSize)
	{
		// A negative size is treated as 0; such a stack keeps nothing and returns every pushed
		// byte as overflow.
		maxSize = stackSize < 0 ? 0 : stackSize;
		nowSize = 0;

		stack = new byte[(maxSize < 0 ? 0 : maxSize)];
	}

	/**
	 * Pushing method. Byte not over maximum size.
	 * 
	 * @param value
	 *            target byte value
	 * @return extra pushing bytes
	 * @throws IOException
	 *             can not operate pushing
	 */
	public byte[] push(int value) throws IOException
	{
		// Only the low 8 bits of value are kept.
		return push(new byte[] { (byte) value }, 0, 1);
	}

	/**
	 * Pushing method. Byte not over maximum size. Target array part position
	 * need the offset param.
	 * 
	 * @param pushbuf
	 *            target byte array.
	 * @param offset
	 *            offset of target byte array.
	 * @param length
	 *            pushed byte length
	 * @return extra pushing bytes
	 * @throws IOException
	 *             can not operate pushing
	 */
	public byte[] push(byte[] pushbuf, int offset, int length)
		throws IOException
	{
		// temporary entire stack
		byte[] stacks = new byte[nowSize + length];

		// copy stack
		System.arraycopy(stack, 0, stacks, 0, nowSize);

		// copy adder stack
		System.arraycopy(pushbuf, offset, stacks, nowSize, length);

		// Reached whenever the combined bytes fill or exceed capacity, including an exact fill,
		// which returns an empty overflow array. For example, with maxSize 4, holding 3 and
		// pushing 2 gives 5 combined bytes: the oldest 1 is returned and the newest 4 are kept.
		if ((stacks.length - maxSize) >= 0)
		{
			// extra
			byte[] over = new byte[stacks.length - maxSize];

			// copy for over byte
			System.arraycopy(stacks, 0, over, 0, over.length);

			// The oldest bytes leave from the front, so the stack always keeps the newest maxSize
			// bytes in arrival order.
			stack = new byte[maxSize];

			System.arraycopy(stacks, over.length, stack, 0, stacks.length
				- over.length);

			// This clamp equals stacks.length capped at maxSize, so nowSize never exceeds maxSize.
			nowSize = nowSize + length > maxSize ? maxSize : nowSize + length;

			return over;
		}

		// The backing array always has length maxSize; only the first nowSize bytes are
		// meaningful.
		stack = new byte[maxSize];

		// copy stack
		System.arraycopy(stacks, 0, stack, 0, stacks.length);

		// length
		nowSize = stacks.length;

		return new byte[0];
	}

	/**
	 * Pushing method. Byte not over maximum size.
	 * 
	 * @param pushbuf
	 *            pushing byte array.
	 * @return extra pushing bytes
	 * @throws IOException
	 *             can not operate pushing
	 */
	public byte[] push(byte[] pushbuf) throws IOException
	{
		return push(pushbuf, 0, pushbuf.length);
	}

	/**
	 * Popping method. Byte not over maximum size. Return the length array.
	 * Return array length is declared length value. Never byte include over
	 * stack size.
	 * 
	 * @param length
	 *            popping byte length
	 * @return popping bytes
	 * @throws IOException
	 *             can not operate pushing
	 */
	public byte[] pop(int length) throws IOException
	{
		// Asking for more than is stored returns only what is stored, never padding.
		length = length > nowSize ? nowSize : length;

		// return array
		byte[] result = new byte[length];

		// temp buffer
		byte[] buf = new byte[maxSize];

		// copy from head
		System.arraycopy(stack, 0, result, 0, length);

		// update length
		nowSize -= length;

		// copy shift
		System.arraycopy(stack, length, buf, 0, maxSize - length);

		// The remaining bytes shift to index 0, so the head of the stack is always the oldest
		// byte.
		stack = buf;

		return result;
	}

	/**
	 * Popping method. Byte not over maximum size. Return an array length is
	 * 1 byte. If target array is empty(length=0), returned array length is
	 * also 0.
	 * 
	 * @return popping bytes
	 * @throws IOException
	 *             can not operate pushing
	 */
	public byte[] pop() throws IOException
	{
		return pop(1);
	}

	/**
	 * Pop all byte.
	 * 
	 * @return popping stored bytes
	 * @throws IOException
	 *             can not operate pushing
	 */
	public byte[] popAll() throws IOException
	{
		return pop(nowSize);
	}

	/**
	 * Clear the stacked bytes;
	 */
	public void clear()
	{
		nowSize = 0;
		stack = new byte[maxSize];
	}

	/**
	 * Returnes stacked bytes.
	 * 
	 * @return stacked bytes.
	 */
	public byte[] getBytes()
	{
		byte[] result = new byte[nowSize];

		// Returns a copy, so changes to the result do not affect the stack.
		System.arraycopy(stack, 0, result, 0, nowSize);

		return result;
	}
}
