package nostalgia.libnes;

import android.app.Activity;

/** Stand-in for the NES emulator's activity (the emulator is not rebuilt): a plain Activity. */
public class NesEmulatorActivity extends Activity {
}
