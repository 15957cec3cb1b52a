// Stand-in for NativeFmodEx/FMOD Ex that makes no sound: how playSound picks its channel.
package org.jouvieje.FmodEx.Enumerations;

public enum FMOD_CHANNELINDEX
{
	FMOD_CHANNEL_FREE
}
