/*
 * IntentService that downloads the file named by an intent's URL extra into an app folder on
 * external storage. While downloading it sends percentage progress, then a success or error
 * status, to the ResultReceiver passed in the intent. Any downloaded file whose extension is zip
 * is unpacked into a subfolder named after it, and then the archive is deleted. Static helpers
 * find that folder by checking storage state and collecting mounted storage locations from system
 * mount tables, with a fallback to the default external storage directory.
 */
package mods.parkour.mcpemaps.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import mods.parkour.mcpemaps.R;

public class DownloadService extends IntentService
{
    /**
     * Intent extra keys: URL holds the download address, RECEIVER the ResultReceiver, and PROGRESS
     * is the key in progress bundles.
     */
    public static String URL = "url";
    public static String PROGRESS = "progress";
    public static String RECEIVER = "receiver";
    /**
     * Result codes for receiver.send: STATUS_PROCESS comes with progress, STATUS_OK ends a
     * success, and STATUS_ERROR_STORAGE is sent for any exception during the download or
     * unpacking.
     */
    public static int STATUS_OK = 1;
    public static int STATUS_ERROR_STORAGE = -12;
    public static int STATUS_PROCESS = 0;
    
    /**
     * Map keys that getAllStorageLocations gives to the first and second storage locations it
     * finds.
     */
    public static final String SD_CARD = "sdCard";
    public static final String EXTERNAL_SD_CARD = "externalSdCard";

    public DownloadService()
    {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        String urlDownload = intent.getStringExtra(URL);
        // This runs outside the try, so a URL with no path segment throws here and never reaches
        // the receiver.
        String fileName = getNameByUri(urlDownload);
        // The receiver must be present: both the success and the error path call send on it.
        ResultReceiver receiver = intent.getParcelableExtra(RECEIVER);
        try {
            URL url = new URL(urlDownload);
            URLConnection connection = url.openConnection();
            connection.connect();
            // Returns -1 when the server sends no length; no progress is sent then.
            int lengthOfFile = connection.getContentLength();
            InputStream input = new BufferedInputStream(connection.getInputStream());
            // getPhoneSdCardMcpePath also creates the folder, so the exists check below only
            // matters if that mkdir failed.
            String mcpeFolderPath = getPhoneSdCardMcpePath(this).getPath();
            File mcpeFolder = new File(mcpeFolderPath);
            if (!mcpeFolder.exists())
            {
                mcpeFolder.mkdir();
            }
            // Taken from the bare name before fileName is replaced by the full path; fileNameEx
            // keeps the bare name for the zip check.
            String fileNameWithoutExtension = getNameWithoutExtension(fileName);
            String fileNameEx = fileName;
            fileName = mcpeFolderPath + "/" + fileName;
            OutputStream output = new FileOutputStream(fileName);
            byte data[] = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1)
            {
                total += count;
                // Skipped when the server sends no length (-1), so the receiver then gets only the
                // final status.
                if (lengthOfFile > 0)
                {
                    Bundle resultData = new Bundle();
                    // total is a long, so total * 100 cannot overflow. For example, 51200 of
                    // 102400 bytes gives 50.
                    resultData.putInt(PROGRESS, (int) (total * 100 / lengthOfFile));
                    // Sent after every read, up to once per 1024 bytes, so large files produce
                    // many progress messages.
                    receiver.send(STATUS_PROCESS, resultData);
                }
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();
            // For "castle.zip", the files are unpacked into "<folder>/castle/" and the archive is
            // then deleted.
            if (getFileExtension(fileNameEx).equals("zip"))
            {
                // The trailing "/" on location matters, because unzip compares canonical entry
                // paths against it as a prefix.
                unzip(fileName, getPhoneSdCardMcpePath(this).getPath() + "/" + fileNameWithoutExtension + "/");
            }
            Bundle bundle = new Bundle();
            receiver.send(STATUS_OK, bundle);
        } catch (Exception e) {
            Bundle bundle = new Bundle();
            receiver.send(STATUS_ERROR_STORAGE, bundle);
        }
    }

    public static String getFileExtension(String url)
    {
        return MimeTypeMap.getFileExtensionFromUrl(url);
    }

    private String getNameWithoutExtension(String fileName)
    {
        String fileExtension = getFileExtension(fileName);
        // Removes the extension and its dot: "castle.zip" has length 10, minus 3 minus 1 leaves
        // "castle".
        return fileName.substring(0, fileName.length() - fileExtension.length() - 1);
    }

    /**
     * Unpacks each entry under location, checking every path before writing it, and deletes the
     * archive only after all entries have been written.
     */
    private void unzip(String zipFile, String location) throws Exception
    {
        File fileZip = new File(zipFile);
        ZipFile dataFile = new ZipFile(fileZip);
        File dataDir = new File(location);
        dataDir.mkdir();
        for (Enumeration<? extends ZipEntry> enumeration = dataFile.entries(); enumeration.hasMoreElements();)
        {
            ZipEntry entry = enumeration.nextElement();

            String name = entry.getName();
            File destinationPath = new File(location, name);
            File destinationParent = destinationPath.getParentFile();

            // An entry whose canonical path falls outside location, such as "../x", stops the
            // whole unpack with a SecurityException, which onHandleIntent reports as an error.
            if (!destinationPath.getCanonicalPath().startsWith(location))
            {
                throw new SecurityException("!CanonicalPath");
            }

            // Creates the folders for nested entries. A directory entry writes nothing itself, so
            // an empty directory in the archive does not appear on disk.
            destinationParent.mkdirs();

            if (!entry.isDirectory())
            {

                BufferedInputStream is = new BufferedInputStream(dataFile.getInputStream(entry));

                int currentByte;

                byte data[] = new byte[2048];

                FileOutputStream fos = new FileOutputStream(destinationPath);
                BufferedOutputStream dest = new BufferedOutputStream(fos, 2048);

                while ((currentByte = is.read(data, 0, 2048)) != -1)
                {
                    dest.write(data, 0, currentByte);
                }

                dest.flush();
                dest.close();
                is.close();
            }
        }
        dataFile.close();
        try
        {
            // A failed delete is ignored; the unpacked files stay either way.
            fileZip.delete();
        } catch (Exception e)
        {
        }
    }

    public static String getNameByUri(String uri)
    {
        Uri u = Uri.parse(uri);
        List<String> segments = u.getPathSegments();
        return segments.get(segments.size() - 1);
    }

    /**
     * Counts read-only media as available, unlike isWritable, which needs MEDIA_MOUNTED.
     */
    public static boolean isAvailable()
    {
        String state = Environment.getExternalStorageState();
        return(Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state));
    }
    
    public static String getSdCardPath()
    {
        return Environment.getExternalStorageDirectory().getPath() + "/";
    }
    
    public static boolean isWritable()
    {
        boolean isWritable = false;
        String state = Environment.getExternalStorageState();
        if(Environment.MEDIA_MOUNTED.equals(state))
            isWritable = true;
        return isWritable;
    }
    
    /**
     * Seeds "/mnt/sdcard" as a candidate, adds mount points from /proc/mounts lines for vold block
     * devices, and keeps only those also named in vold.fstab. Each existing, writable directory
     * then gets a fingerprint built from its children, and mounts that repeat an earlier
     * fingerprint are dropped. Read errors in either file are printed and skipped.
     */
    public static Map<String, File> getAllStorageLocations()
    {
        Map<String, File> map = new HashMap<>(10);
        List<String> mountedNames = new ArrayList<>(10);
        List<String> mountedPaths = new ArrayList<>(10);
        mountedNames.add("/mnt/sdcard");
        mountedPaths.add("/mnt/sdcard");
        try
        {
            File mountFile = new File("/proc/mounts");
            if(mountFile.exists())
            {
                Scanner scanner = new Scanner(mountFile);
                while(scanner.hasNext())
                {
                    String line = scanner.nextLine();
                    if(line.startsWith("/dev/block/vold/"))
                    {
                        String[] lineElements = line.split(" ");
                        // The second space-separated field of a /proc/mounts line is the mount
                        // point.
                        String element = lineElements[1];
                        if(!element.equals("/mnt/sdcard")) mountedPaths.add(element);
                    }
                }
                scanner.close();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            File voldFile = new File("/system/etc/vold.fstab");
            if(voldFile.exists())
            {
                Scanner voldScanner = new Scanner(voldFile);
                while(voldScanner.hasNext())
                {
                    String line = voldScanner.nextLine();
                    if(line.startsWith("dev_mount"))
                    {
                        String[] lineElements = line.split(" ");
                        String element = lineElements[2];
                        // Drops everything from the colon on, so "/mnt/ext:1" becomes "/mnt/ext".
                        if(element.contains(":")) element = element.substring(0, element.indexOf(":"));
                        if(!element.equals("/mnt/sdcard")) mountedNames.add(element);
                    }
                }
                voldScanner.close();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Keep only mount points that also appear in vold.fstab
        for(int i = 0; i < mountedPaths.size(); i++)
        {
            if(!mountedNames.contains(mountedPaths.get(i)))
            {
                mountedPaths.remove(i);
                // Steps back because remove shifts the next path into index i, which must still be
                // checked.
                i--;
            }
        }
        mountedNames.clear();
        List<String> filesInfo = new ArrayList<>(10);
        for(String mountedPath : mountedPaths)
        {
            File file = new File(mountedPath);
            if (file.exists() && file.isDirectory() && file.canWrite())
            {
                File[] files = file.listFiles();
                String value = "[";
                if(files != null)
                {
                    for(File child : files)
                    {
                        // Built from each child's name hash and length, so the same storage
                        // reached through two mount points gives an equal string.
                        value = value + child.getName().hashCode() + ":" + child.length() + ", ";
                    }
                }
                value = value + "]";
                // Skip mounts whose content matches an already added one
                if(!filesInfo.contains(value))
                {
                    // In order of discovery: the first location is "sdCard", the second
                    // "externalSdCard", and the third "sdCard_2".
                    String key = "sdCard_" + map.size();
                    if(map.size() == 0) key = SD_CARD;
                    else if(map.size() == 1) key = EXTERNAL_SD_CARD;
                    filesInfo.add(value);
                    map.put(key, file);
                }
            }
        }
        mountedPaths.clear();
        // Ensures the SD_CARD key is always present, so getPhoneSdCardPath finds an entry under
        // that key.
        if(map.isEmpty()) map.put(SD_CARD, Environment.getExternalStorageDirectory());
        return map;
    }
    
    public static File getPhoneSdCardPath()
    {
        return getAllStorageLocations().get(SD_CARD);
    }
    
    /**
     * Uses the default external storage directory plus the folder_mod string. The scan of storage
     * locations runs only if that step throws. mkdir's result is not checked, and the File is
     * returned either way.
     */
    public static File getPhoneSdCardMcpePath(Context context)
    {
        File file = null;
        try
        {
            file = new File(Environment.getExternalStorageDirectory().getPath(), context.getString(R.string.folder_mod));
            if(!file.exists())
                file.mkdir();
        } catch (Exception e)
        {
            file = new File(getPhoneSdCardPath(), context.getString(R.string.folder_mod));
            if(!file.exists())
                file.mkdir();
        }
        return file;
    }
}
