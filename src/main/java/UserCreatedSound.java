/*
 * Sets up an FMOD Ex sound system through the NativeFmodEx binding, asking at the console for an
 * output type, a playback driver and a record driver. init keeps a fixed order: native libraries
 * are loaded, library and jar versions compared, the System object created and its version
 * checked, output and drivers chosen, and system.init called last. Every FMOD call's result passes
 * through ERRCHECK, which ends the process on any code other than FMOD_OK, so each later step runs
 * only after the earlier ones succeeded. One 256-byte buffer carries every integer and driver name
 * read back from FMOD.
 */
import Tool.es;

import java.nio.ByteBuffer;

import org.jouvieje.FmodEx.Defines.VERSIONS;
import org.jouvieje.FmodEx.Enumerations.FMOD_OUTPUTTYPE;
import org.jouvieje.FmodEx.Enumerations.FMOD_RESULT;
import org.jouvieje.FmodEx.Exceptions.InitException;
import org.jouvieje.FmodEx.FmodEx;
import org.jouvieje.FmodEx.Init;
import org.jouvieje.FmodEx.Misc.BufferUtils;

public class UserCreatedSound
{
	/**
	 * The FMOD System object; null until init creates it, and init calls system.init on it as its
	 * last step.
	 */
	org.jouvieje.FmodEx.System        system				= null;
	/**
	 * Last character read from the console, one static field shared by the output, playback and
	 * record menus, so each menu overwrites the previous choice.
	 */
	private static char				key;
	
	void init()
	{
		FMOD_RESULT				result = FMOD_RESULT.FMOD_OK;
		
		try {
			// A failure to load the native libraries is printed and ends the process, as every
			// FMOD call below goes through them.
			Init.loadLibraries(3);
		} catch (InitException e) {
			System.out.printf("NativeFmodEx error! %s\n", e.getMessage());
            System.exit(1);			
		}
		
		/*
        Version checking for FMOD, NativeFmodEx (jar and library)
        */
        if (VERSIONS.NATIVEFMODEX_LIBRARY_VERSION != VERSIONS.NATIVEFMODEX_JAR_VERSION)
        {
            System.out.printf("Error!  NativeFmodEx library version (%08x) is different to jar version (%08x)\n", VERSIONS.NATIVEFMODEX_LIBRARY_VERSION, VERSIONS.NATIVEFMODEX_JAR_VERSION);
            System.exit(1);
        }
		
		/*
        Create a System object and initialize
        */
        system = new org.jouvieje.FmodEx.System();
        // Reused for every query: integer answers are written through an int view and read back
        // with getInt(0), and driver names are written into it with the same 256 limit.
        ByteBuffer     buffer    = BufferUtils.newByteBuffer(256);
        
        result = FmodEx.System_Create(system);
        ERRCHECK(result);
        
        result = system.getVersion(buffer.asIntBuffer());
        ERRCHECK(result);
        
        // asIntBuffer shares this buffer's bytes and byte order, so the version FMOD wrote through
        // the view is read here from index 0; a value below VERSIONS.FMOD_VERSION ends the
        // process.
        int version = buffer.getInt(0);
        if (version < VERSIONS.FMOD_VERSION)
        {
            System.out.printf("Error!  You are using an old version of FMOD %08x.  This program requires %08x\n", version, VERSIONS.FMOD_VERSION);
            System.exit(1);
        }
        
        System.out.printf("---------------------------------------------------------\n");
        System.out.printf("Select OUTPUT type\n");
        System.out.printf("---------------------------------------------------------\n");
        // The menu depends on the platform code: codes 0 and 1 get the first list, 3 and 4 the
        // second, 5 the third; any other code exits before a key is read.
        if (FmodEx.getPlatform() == 0 || FmodEx.getPlatform() == 1)
        {
            System.out.printf("1 :  DirectSound\n");
            System.out.printf("2 :  Windows Multimedia WaveOut\n");
            System.out.printf("3 :  ASIO\n");
        }
        else if (FmodEx.getPlatform() == 3 || FmodEx.getPlatform() == 4)
        {
            System.out.printf("1 :  OSS  - Open Sound System\n");
            System.out.printf("2 :  ALSA - Advanced Linux Sound Architecture\n");
            System.out.printf("3 :  ESD  - Enlightenment Sound Daemon\n");
        }
        else if (FmodEx.getPlatform() == 5)
        {
            System.out.printf("1 :  Macintosh SoundManager\n");
            System.out.printf("2 :  Macintosh CoreAudio\n");
            System.out.printf("3 :  No Sound\n");
        }
        else
        {
            System.out.printf("Unsupported platform !");
            System.exit(1);
        }
        System.out.printf("---------------------------------------------------------\n");
        System.out.printf("Press a corresponding number or E to quit\n");

        // Keys are read until one is '1' to '3' or an upper-case 'E'; anything else, lower-case
        // 'e' included, is ignored.
        do {
			key = es.readChar();
		} while((key < '1' || key > '3') && key != 'E');
        
        // The same platform tests pick the output type for the key, so each case list must stay in
        // step with the menu text printed above.
        if(FmodEx.getPlatform() == 0 || FmodEx.getPlatform() == 1)
        {
            switch(key)
            {
	            case '1' :   result = system.setOutput(FMOD_OUTPUTTYPE.FMOD_OUTPUTTYPE_DSOUND);         break;
	            case '2' :   result = system.setOutput(FMOD_OUTPUTTYPE.FMOD_OUTPUTTYPE_WINMM);          break;
	            case '3' :   result = system.setOutput(FMOD_OUTPUTTYPE.FMOD_OUTPUTTYPE_ASIO);           break;
            // E, the one key past the loop above outside the listed choices, ends the process with status 1.
            default : System.exit(1);
	        }
        }
        else if(FmodEx.getPlatform() == 3 || FmodEx.getPlatform() == 4)
        {
            switch(key)
            {
	            case '1' :   result = system.setOutput(FMOD_OUTPUTTYPE.FMOD_OUTPUTTYPE_OSS);            break;
	            case '2' :   result = system.setOutput(FMOD_OUTPUTTYPE.FMOD_OUTPUTTYPE_ALSA);           break;
	            case '3' :   result = system.setOutput(FMOD_OUTPUTTYPE.FMOD_OUTPUTTYPE_ESD);            break;
            default : System.exit(1);
	        }
        }
        else if(FmodEx.getPlatform() == 5)
        {
            switch(key)
            {
                case '1' :   result = system.setOutput(FMOD_OUTPUTTYPE.FMOD_OUTPUTTYPE_SOUNDMANAGER);  break;
                case '2' :   result = system.setOutput(FMOD_OUTPUTTYPE.FMOD_OUTPUTTYPE_COREAUDIO);      break;
                case '3' :   result = system.setOutput(FMOD_OUTPUTTYPE.FMOD_OUTPUTTYPE_NOSOUND);        break;
	        	default : System.exit(1);
            }
        }
        // Every path reaching here has just assigned result from setOutput, since each default
        // branch exits.
        ERRCHECK(result);

        /*
            Enumerate playback devices
        */
        result = system.getNumDrivers(buffer.asIntBuffer());
        ERRCHECK(result);
        
        int numdrivers = buffer.getInt(0);
        
        System.out.printf("---------------------------------------------------------\n");
        System.out.printf("Choose a PLAYBACK driver\n");
        System.out.printf("---------------------------------------------------------\n");
        // Each name is written into the shared buffer, overwriting the previous one, and listed
        // from 1, so the user types count + 1.
        for (int count=0; count < numdrivers; count++)
        {
            result = system.getDriverName(count, buffer, 256);
            ERRCHECK(result);
            
            String name = BufferUtils.toString(buffer);

            System.out.printf("%d : %s\n", count + 1, name);
        }
        System.out.printf("---------------------------------------------------------\n");
        System.out.printf("Press a corresponding number or E to quit\n");
            
        // Subtracting 0x31, the code of '1', turns the typed digit into a zero-based driver index;
        // with 3 drivers only '1' to '3' leave the loop, and '2' selects index 1.
        do
        {
        	key = es.readChar();
        } while (key-0x31 < 0 || key-0x31 >= numdrivers);

        result = system.setDriver(key-0x31);
        ERRCHECK(result);
        
        /*
            Enumerate record devices
        */
        result = system.getRecordNumDrivers(buffer.asIntBuffer());
        ERRCHECK(result);
        
        // numdrivers is reused for the record device count, replacing the playback count read
        // above.
        numdrivers = buffer.getInt(0);
    
        System.out.printf("---------------------------------------------------------\n");
        System.out.printf("Choose a RECORD driver\n");
        System.out.printf("---------------------------------------------------------\n");
        for (int count=0; count < numdrivers; count++)
        {
            result = system.getRecordDriverName(count, buffer, 256);
            ERRCHECK(result);
            
            String name = BufferUtils.toString(buffer);

            System.out.printf("%d : %s\n", count + 1, name);
        }
        System.out.printf("---------------------------------------------------------\n");
        System.out.printf("Press a corresponding number or E to quit\n");
            
        // A machine with no record device has nothing to choose, and keeps the default.
        if (numdrivers > 0)
        {
	        do
	        {
	        	key = es.readChar();
	        } while (key-0x31 < 0 || key-0x31 >= numdrivers);
	        System.out.printf("\n");
			
			result = system.setRecordDriver(key-0x31);
			ERRCHECK(result);
        }
		
		// Called only after output and drivers are set, with 32 as the maximum channel count, no
		// init flags and no extra driver data.
		result = system.init(32, 0, null);
        ERRCHECK(result);
	}
	
    /**
     * Prints FMOD's numeric code and error text for any result other than FMOD_OK and ends the
     * process with status 1; on FMOD_OK it returns with no effect.
     */
    private static void ERRCHECK(FMOD_RESULT result)
	{
    	if (result != FMOD_RESULT.FMOD_OK)
    	{
    		System.out.printf("FMOD error! (%d) %s\n", result.asInt(), FmodEx.FMOD_ErrorString(result));
    		System.exit(1);
    	}
	}
}
