// Stand-in for NativeFmodEx/FMOD Ex that makes no sound: the error of a failed library load.
package org.jouvieje.FmodEx.Exceptions;

public class InitException extends Exception
{
	private static final long serialVersionUID = 1L;

	public InitException(String message)
	{
		super(message);
	}
}
