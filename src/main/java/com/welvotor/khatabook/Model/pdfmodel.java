package com.welvotor.khatabook.Model;

/**
 * One saved PDF: its path, file name, last modified date (Date.toString() text) and size in KB.
 */
public class pdfmodel {
    public String filepath, filename, lastModified;
    public int fileSize;

    public pdfmodel(String filepath, String filename, String lastModified, int fileSize) {
        this.filepath = filepath;
        this.filename = filename;
        this.lastModified = lastModified;
        this.fileSize = fileSize;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getFilename() {
        return filename;
    }

    public String getLastModified() {
        return lastModified;
    }

    public int getFileSize() {
        return fileSize;
    }
}
