/*
 * Stores request answers on disk and falls back to them when the network answer fails. Entries are
 * written through the disk converter after a leading save time, and read back with that time
 * skipped. The transformer fits into a request's stream, and fromCache loads the entry of this
 * instance's own cache key. So the instance must be built with the request's key for the fallback
 * to find anything. All work on files goes through one lock shared by every instance.
 */
package com.qx.cache.cache;

import com.qx.cache.cache.converter.GsonDiskConverter;
import com.qx.cache.cache.converter.IDiskConverter;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.cache.model.CacheResult;
import com.qx.cache.callback.IAopCallBack;
import com.qx.cache.exception.ApiException;
import com.qx.cache.func.HandleFuc;
import com.qx.cache.model.ApiResult;
import com.qx.cache.utils.HttpLog;
import com.qx.cache.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * The data cache of requests: one file per cache key in a folder per cache version, each holding
 * the time it was saved and the data as the disk converter writes it. An entry older than the
 * cache time (seconds; -1 keeps it for ever) counts as absent and is deleted; when the folder
 * grows past its size limit the oldest entries go first.
 */
public class RxCache {
    /**
     * Static rather than per instance: NetLoader builds a new RxCache for each request, and all of
     * them write to the same folder.
     */
    private static final Object LOCK = new Object();

    /**
     * The disk folder plus the cache version, so changing the version switches to a fresh folder.
     */
    private final File directory;
    private final IDiskConverter diskConverter;
    /**
     * The key fromCache reads; it can be null when the builder never set one.
     */
    private final String cacheKey;
    private final long cacheTime;
    private final long maxSize;

    private RxCache(Builder builder) {
        this.directory = new File(builder.diskDir, String.valueOf(builder.appVersion));
        this.diskConverter = builder.diskConverter;
        this.cacheKey = builder.cacheKey;
        this.cacheTime = builder.cacheTime;
        this.maxSize = builder.maxSize;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /** Saves {@code value} under {@code key}; emits whether it was written. */
    public <T> Observable<Boolean> save(final String key, final T value) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Runs only when subscribed; an IOException from write ends the stream with that
                // error.
                return write(key, value);
            }
        });
    }

    /** Emits whether a live entry stands under {@code key}. */
    public Observable<Boolean> containsKey(final String key) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (LOCK) {
                    // liveFile can delete an expired entry, so even this check changes the disk
                    // and needs the lock.
                    return liveFile(key) != null;
                }
            }
        });
    }

    /** Deletes the entry under {@code key}; emits whether one was there. */
    public Observable<Boolean> remove(final String key) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (LOCK) {
                    // Deletes without checking age, so an expired file still left on disk also
                    // counts as "was there".
                    return fileOf(key).delete();
                }
            }
        });
    }

    /** Emits the entry under {@code key} read as {@code type}, or nothing when there is none. */
    public <T> Observable<T> load(final Type type, final String key) {
        return Observable.defer(new Callable<ObservableSource<T>>() {
            @Override
            public ObservableSource<T> call() {
                // A missing, expired or unreadable entry gives null here, so the Observable
                // completes empty and never errors.
                T value = read(key, type);
                return value == null ? Observable.<T>empty() : Observable.just(value);
            }
        });
    }

    /**
     * Applies {@code cacheMode} to a request's answers (see CacheMode). The network's data is
     * saved by ApiResultFunc; this reads it back when the mode calls for it.
     *
     * @param type the type of the callback's data, used to read the saved copy
     */
    public <T> ObservableTransformer<ApiResult<T>, CacheResult<T>> transformer(final CacheMode cacheMode,
                                                                              final boolean isCache,
                                                                              final IAopCallBack aopCallBack,
                                                                              final Type type) {
        return new ObservableTransformer<ApiResult<T>, CacheResult<T>>() {
            @Override
            public ObservableSource<CacheResult<T>> apply(Observable<ApiResult<T>> upstream) {
                // Without caching, each answer is only passed through HandleFuc and marked as
                // coming from the network.
                if (cacheMode == CacheMode.NO_CACHE || !isCache) {
                    return upstream.map(new HandleFuc<T>()).map(RxCache.<T>fromNetwork());
                }
                return upstream.flatMap(new Function<ApiResult<T>, ObservableSource<CacheResult<T>>>() {
                    @Override
                    public ObservableSource<CacheResult<T>> apply(ApiResult<T> result) throws Exception {
                        if (!result.isOk() && result.getCode() == null) {
                            // An answer without a server code (unreadable, or "unchanged").
                            return RxCache.this.<T>fromCache(type, new ApiException(ApiException.PARSE_ERROR, result.getMsg()), isCache, aopCallBack);
                        }
                        // Any answer that carries a server code, even a failing one, is handled by
                        // HandleFuc and never replaced by the saved copy.
                        return Observable.just(new CacheResult<>(false, new HandleFuc<T>().apply(result)));
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<CacheResult<T>>>() {
                    @Override
                    public ObservableSource<CacheResult<T>> apply(Throwable error) {
                        // Only transport failures (IOException) fall back to the saved copy; every
                        // other error, such as an ApiException from HandleFuc, goes on unchanged.
                        return error instanceof IOException ? RxCache.this.<T>fromCache(type, error, isCache, aopCallBack)
                                : Observable.<CacheResult<T>>error(error);
                    }
                });
            }
        };
    }

    /** The saved copy as a CacheResult from the cache, or {@code error} when there is none. */
    private <R> Observable<CacheResult<R>> fromCache(Type type, Throwable error, boolean isCache, IAopCallBack aopCallBack) {
        if (aopCallBack != null) {
            // The hook hears of the failure before the load, whether or not a saved copy exists.
            aopCallBack.onError(isCache, cacheKey, new Exception(error));
        }
        // When no live entry stands, switchIfEmpty ends the stream with the original error. A
        // fallback without a saved copy therefore looks to the caller like a plain failure.
        return this.<R>load(type, cacheKey)
                .map(new Function<R, CacheResult<R>>() {
                    @Override
                    public CacheResult<R> apply(R data) {
                        return new CacheResult<>(true, data);
                    }
                })
                .switchIfEmpty(Observable.<CacheResult<R>>error(error));
    }

    private static <T> Function<T, CacheResult<T>> fromNetwork() {
        return new Function<T, CacheResult<T>>() {
            @Override
            public CacheResult<T> apply(T data) {
                return new CacheResult<>(false, data);
            }
        };
    }

    /**
     * Writes to a ".tmp" file first and renames it over the entry. A converter that reports false,
     * or a failed rename, removes the temp file and leaves the old entry as it was.
     */
    private boolean write(String key, Object value) throws IOException {
        synchronized (LOCK) {
            if (!directory.isDirectory() && !directory.mkdirs()) {
                throw new IOException("cache folder can't be made: " + directory);
            }
            File file = fileOf(key);
            File temp = new File(directory, file.getName() + ".tmp");
            boolean written;
            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(temp)))) {
                out.writeLong(System.currentTimeMillis());
                // The rename comes after this block closes the stream, so the buffered bytes are
                // on disk before the file takes the entry's name.
                written = diskConverter.writer(out, value);
            }
            if (!written || !temp.renameTo(file)) {
                temp.delete();
                return false;
            }
            // Trimming runs only after a successful write, so the folder can exceed its limit
            // until the next save.
            trim();
            return true;
        }
    }

    private <T> T read(String key, Type type) {
        synchronized (LOCK) {
            File file = liveFile(key);
            if (file == null) {
                return null;
            }
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                // Skips the save time; liveFile has already checked it.
                in.readLong();
                return diskConverter.load(in, type);
            } catch (IOException e) {
                HttpLog.i("cache read failed: " + e);
                return null;
            }
        }
    }

    /** The entry's file when it exists and has not expired; an expired one is deleted. */
    private File liveFile(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        // With cacheTime 60, an entry saved 61,000 ms ago gives 61000 > 60000 and is deleted. With
        // 0, the entry is deleted as soon as any millisecond has passed.
        if (cacheTime > -1) {
            long savedAt;
            try (InputStream in = new FileInputStream(file)) {
                savedAt = new DataInputStream(in).readLong();
            } catch (IOException e) {
                // An unreadable save time counts as 0, so the entry is treated as very old and
                // deleted whenever a cache time is set.
                savedAt = 0;
            }
            if (System.currentTimeMillis() - savedAt > cacheTime * 1000) {
                file.delete();
                return null;
            }
        }
        return file;
    }

    private File fileOf(String key) {
        // The file name is Utils.md5 of the key, so one key always maps to the same file in the
        // folder.
        return new File(directory, Utils.md5(Utils.checkNotNull(key, "cacheKey == null")));
    }

    /**
     * Counts every file in the version folder and deletes the least recently modified ones until
     * the total fits. Example: maxSize 100 with files of 40 (oldest), 30 and 50 gives 120.
     * Deleting the 40 leaves 80 and stops. A maxSize of 0 or less turns trimming off.
     */
    private void trim() {
        File[] files = directory.listFiles();
        if (files == null || maxSize <= 0) {
            return;
        }
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && size > maxSize; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    public static final class Builder {
        /**
         * Used only when NetLoader.init has not set the app's own cache folder.
         */
        private File diskDir = new File(System.getProperty("java.io.tmpdir"), "qx-cache");
        private int appVersion = 1;
        private long maxSize = 50 * 1024 * 1024;
        private IDiskConverter diskConverter = new GsonDiskConverter();
        private String cacheKey;
        private long cacheTime = -1;

        public Builder() {
        }

        /** A builder with the settings of {@code other}. */
        public Builder(Builder other) {
            diskDir = other.diskDir;
            appVersion = other.appVersion;
            maxSize = other.maxSize;
            diskConverter = other.diskConverter;
            cacheKey = other.cacheKey;
            cacheTime = other.cacheTime;
        }

        public Builder diskDir(File diskDir) {
            this.diskDir = Utils.checkNotNull(diskDir, "diskDir == null");
            return this;
        }

        public Builder appVersion(int appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder diskMax(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder diskConverter(IDiskConverter converter) {
            this.diskConverter = Utils.checkNotNull(converter, "converter == null");
            return this;
        }

        public Builder cachekey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        /**
         * Seconds; -1 keeps entries for ever.
         */
        public Builder cacheTime(long cacheTime) {
            this.cacheTime = cacheTime;
            return this;
        }

        public RxCache build() {
            return new RxCache(this);
        }
    }
}
