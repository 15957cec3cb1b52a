// Stand-in for NativeFmodEx/FMOD Ex that makes no sound: the filters a channel can be given.
package org.jouvieje.FmodEx.Enumerations;

public enum FMOD_DSP_TYPE
{
	FMOD_DSP_TYPE_LOWPASS, FMOD_DSP_TYPE_HIGHPASS
}
