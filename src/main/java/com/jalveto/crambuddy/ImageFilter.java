package com.jalveto.crambuddy;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the image files of an avatar directory. Names that only contain an image extension,
 * such as the "_ignore" gang avatars ("10005.png_ignore"), are left out.
 */
public class ImageFilter implements FilenameFilter {

	@Override
	public boolean accept(File dir, String name) {
		return Utils.getAttachmentType(name) == 1;
	}
}
