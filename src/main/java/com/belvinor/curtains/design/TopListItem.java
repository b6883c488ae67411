/*
 * Holds one list entry: a number, a name and a link, plus an image in one of two forms. The first
 * constructor stores an image path string and a ParseFile and leaves the bitmap null. The second
 * decodes raw bytes into a bitmap and leaves the path and ParseFile null.
 */
package com.belvinor.curtains.design;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.parse.ParseFile;

public class TopListItem {

	private int number = 0;
	private String gameName = null;
	private String gameLink = null;
	private String gameImage= null;

	private Bitmap image = null;
	private ParseFile fileObject =null;

	public ParseFile getFileObject() {
		return fileObject;
	}

	public void setFileObject(ParseFile fileObject) {
		this.fileObject = fileObject;
	}

	public TopListItem(int number, String gameName, String gameImage, String gameLink, ParseFile fileObject) {
		super();
		this.number = number;
		this.gameName = gameName;
		this.gameImage = gameImage;
				
		this.gameLink = gameLink;
		this.fileObject= fileObject;
	}

	/**
	 * imageData must not be null, since reading its length would throw a NullPointerException. If
	 * the bytes don't form a decodable image, the bitmap is null.
	 */
	public TopListItem(int number, String gameName, byte[] imageData,
			String gameLink) {
		super();
		this.number = number;
		this.gameName = gameName;

		this.image = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
		
		this.gameLink = gameLink;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getGameLink() {
		return gameLink;
	}

	public void setGameLink(String gameLink) {
		this.gameLink = gameLink;
	}

	public String getGameImage() {
		return gameImage;
	}

	public void setGameImage(String gameImage) {
		this.gameImage = gameImage;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

}
