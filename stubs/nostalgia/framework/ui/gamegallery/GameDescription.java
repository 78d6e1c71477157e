package nostalgia.framework.ui.gamegallery;

import java.io.File;
import java.io.Serializable;

/** Stand-in for the NES emulator's game description (the emulator is not rebuilt): the ROM file. */
public class GameDescription implements Serializable {

	public final File file;

	public GameDescription(File file) {
		this.file = file;
	}
}
