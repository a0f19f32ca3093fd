package gvps.inCar;

import gvps.inCar.userInterfaces.InCar_View;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

/**
 * This class has been written to facilitate playing audio files.
 */
public class Audio {
	/** This variable stores the reference to the in-car GUI */
	private InCar_View gui;
	
	/** The following definitions provide indexes to the array containing all the audio strings */
	public static int SELECT_DEST		= 0;
	
	/** This array stores the streams of all the audio files */
	private InputStream[] soundFiles = null;
	
	/**
	 * This method created an instance of the audio class
	 * @param gui the reference to the InCar_View
	 */
	public Audio(InCar_View gui) {
		this.gui = gui;
		
		try {
			// The length of this array sets which indexes play() accepts, so only index 0 is valid
			// now.
			soundFiles = new InputStream[]{
				getClass().getClassLoader().getResourceAsStream("audio/Select_Dest.wav")
				};
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This method starts a new thread and plays the audio found at the given index of the audio array
	 * @param index Index of audio to be played
	 */
	public synchronized void play(int index) {
		// Each call opens its own stream, so overlapping playbacks don't share a read position.
		if(index < soundFiles.length && index >= 0) {
			final InputStream soundFile = getClass().getClassLoader().getResourceAsStream("audio/Select_Dest.wav");
			(new Thread() {
				public boolean stopped = false;
				public void run() {
					try {
						// Buffered, since a stream read from a jar can't mark and reset.
						AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(new BufferedInputStream(soundFile));
						AudioFormat format = audioInputStream.getFormat();
						SourceDataLine auline = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format));
						//Sets up a SourceDataLine into which the audio file will be read
						auline.open(format);
						auline.start();
						//Opens up the input and output streams
						int nBytesRead = 0;
						// Audio is copied in 16384-byte chunks. A read of -1 marks the end of the
						// stream.
						byte[] abData = new byte[16384];
					    //Pool the stream into the line
						while (nBytesRead > -1 && !stopped) {
							nBytesRead = audioInputStream.read(abData, 0, abData.length);
							if (nBytesRead >= 0 && !stopped)
							    auline.write(abData, 0, nBytesRead);
						}
						//Wraps up the player
						auline.drain();
						// Closing only after the drain lets the last buffered bytes play out.
						auline.close();
					} catch (Exception e) {
						// Any failure here (missing resource, unsupported format, no line) is
						// reported from the playback thread.
						gui.showErrorMsg("Playback Failure", "An error occure dduring playback...Ooops!");
						e.printStackTrace();
					}
				}
			}).start();
		} else {
			gui.showErrorMsg("Invalid Value", "The value \"" + index + "\" for the audio class is invalid");
		}
	}
}
