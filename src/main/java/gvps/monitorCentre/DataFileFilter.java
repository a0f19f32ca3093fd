package gvps.monitorCentre;

import java.io.File;
import java.io.FileFilter;

/**
 * A class to filter out any non-directories (i.e. files) from a File array
 */
public class DataFileFilter implements FileFilter
{
	/** This implementation of this method accepts the File object if it is a directory, whilst rejecting any non directory file*/
	public boolean accept(File file){return file.isDirectory();}
}
