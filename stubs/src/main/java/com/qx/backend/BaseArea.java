// Stand-in backend (BackendServer): the base libraries' area, the log file upload.
package com.qx.backend;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * POST /gw/v1/front/log_file/upload (HostConfig "api"): a multipart form whose "file" part is a zip
 * of the app's log files (UploadUtils). The server reads the zip and keeps its name and entries;
 * it answers {"result":{"code":"success"}}, or param_error when there is no file part or it is no zip.
 */
public class BaseArea implements Area {

    /** One received upload: the file name and the names of the files inside the zip. */
    public static final class LogUpload {
        public final String fileName;
        public final List<String> entries;

        LogUpload(String fileName, List<String> entries) {
            this.fileName = fileName;
            this.entries = entries;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    private final List<LogUpload> uploads = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void register(BackendServer server) {
        server.path("/gw/v1/front/log_file/upload", this::uploadLog);
    }

    public List<LogUpload> uploads() {
        return new ArrayList<>(uploads);
    }

    private Object uploadLog(PlainCall call) {
        Matcher boundary = BOUNDARY.matcher(call.headers.getOrDefault("Content-Type", ""));
        if (!"POST".equals(call.httpMethod) || !boundary.find()) {
            throw new GatewayError(GatewayError.PARAM_ERROR, "a multipart POST is needed");
        }
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.body;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, delimiter, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            Matcher name = PART_NAME.matcher(headers);
            if (name.find() && "file".equals(name.group(1)) && name.group(2) != null) {
                int contentStart = headerEnd + 4;
                int contentEnd = next - 2; // the part ends with CRLF before the delimiter
                List<String> entries = zipEntries(body, contentStart, contentEnd - contentStart);
                uploads.add(new LogUpload(name.group(2), entries));
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("code", "success");
                result.put("message", "ok");
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("result", result);
                return answer;
            }
            start = next;
        }
        throw new GatewayError(GatewayError.PARAM_ERROR, "no file part");
    }

    private static List<String> zipEntries(byte[] body, int offset, int length) {
        List<String> entries = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(body, offset, length))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                entries.add(entry.getName());
            }
        } catch (IOException e) {
            throw new GatewayError(GatewayError.PARAM_ERROR, "the file is no zip");
        }
        if (entries.isEmpty()) {
            throw new GatewayError(GatewayError.PARAM_ERROR, "the file is no zip");
        }
        return entries;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
