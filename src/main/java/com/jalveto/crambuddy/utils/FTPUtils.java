/*
 * Drives an Apache Commons Net FTPClient through one download session: loginToFTP configures,
 * connects and logs in, getFilefromFtp copies one remote file to disk through writeStream, and
 * logoutFromFTP ends the session. The calls follow that order on the same client, which carries
 * the connection and the passive, binary transfer settings between them.
 */
package com.jalveto.crambuddy.utils;

import android.content.Context;

import com.lanronia.javaandroid.DBXException;
import com.jalveto.crambuddy.CustomLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class FTPUtils {

    private static final String TAG = FTPUtils.class.getSimpleName();

    /**
     * Applies the connection configuration, connects and logs in to the FTP server.
     * Returns <code>false</code> only when the client is null; a rejected login throws an
     * IOException.
     * @param client the FTP client to configure
     * @throws SocketException
     * @throws IOException
     */
    public static boolean loginToFTP(Context context, FTPClient client)
            throws SocketException, IOException {
        if(client == null){
            return false;
        }
        // Timeouts are set before connect so that the connect timeout applies to this connection.
        client.setConnectTimeout(com.jalveto.crambuddy.Utils.getFTPConntectionTimeout(context));
        client.setDataTimeout(com.jalveto.crambuddy.Utils.FTP_DATA_TIMEOUT);
        client.connect(com.jalveto.crambuddy.Utils.getFTPHOST(context),
                com.jalveto.crambuddy.Utils.getFTPPort(context));
        if (!client.login(com.jalveto.crambuddy.Utils.getFTPUsername(context),
                com.jalveto.crambuddy.Utils.getFTPPassword(context))) {
            throw new IOException("FTP login failed");
        }
        // Passive mode is set after connecting because Commons Net resets the data connection mode
        // on connect. Binary type keeps file bytes free of ASCII line-ending conversion.
        client.enterLocalPassiveMode();
        client.setFileType(FTP.BINARY_FILE_TYPE);
        return true;
    }

    /**
     * Returns true only when logout and disconnect both finish without an exception. It returns
     * false for a null or unconnected client or a failed logout; exceptions are logged, not
     * thrown.
     */
    public static boolean logoutFromFTP(FTPClient client){
        boolean shouldWait = false;
        if (client != null && client.isConnected()) {
            try {
                client.logout();
                client.disconnect();
                shouldWait = true;
            } catch (SocketException e) {
                CustomLog.d(TAG, "Logout failed: " + e.getMessage());
            } catch (IOException e) {
                CustomLog.d(TAG, "Logout failed: " + e.getMessage());
            } finally {
                // Disconnects here as well, so the socket is closed even when logout threw.
                if (client.isConnected()) {
                    try {
                        client.disconnect();
                    } catch (IOException e) {
                        CustomLog.d(TAG, "Disconnect failed: " + e.getMessage());
                    }
                }
            }
        }
        return shouldWait;
    }

    public static boolean getFilefromFtp(FTPClient client,
                                         String ftpRelativePath,
                                         String localPath)
            throws SocketException, IOException, DBXException {
        InputStream in = client.retrieveFileStream(ftpRelativePath);
        boolean cmdResult = false;
        // A null stream means the server did not start the transfer. The method then returns false
        // without touching the local file.
        if (in == null) {
            CustomLog.d(TAG, "Input Stream for file: " + ftpRelativePath
                    + " is null");
        } else {
            File localFTPFile = new File(localPath);
            if (!localFTPFile.getParentFile().exists()) {
                localFTPFile.getParentFile().mkdirs();
            }
            try {
                // Any existing file at localPath is overwritten.
                FileOutputStream out = new FileOutputStream(localPath);
                try {
                    writeStream(in, out);
                    out.flush();
                } finally {
                    out.close();
                }
            } finally {
                try {
                    in.close();
                } finally {
                    // completePendingCommand must run after the data stream is closed in order to
                    // read the server's final reply. It runs even when writing throws, and its
                    // result is what the method returns.
                    cmdResult = client.completePendingCommand();
                }
            }
        }
        return cmdResult;
    }


    /**
     * Copies in 8 KB chunks until read returns no bytes. dest is neither flushed nor closed here.
     */
    public static void writeStream(InputStream in, OutputStream dest) throws
            IOException {
        int len = -1;
        byte[] buffer = new byte[8192];
        do {
            len = in.read(buffer);
            if (len > 0) {
                dest.write(buffer, 0, len);
            }
        } while (len > 0);
    }
}
