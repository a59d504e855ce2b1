/*
 * Looks up a drawable for a file extension in a fixed table and falls back to a generic file icon.
 * Several extensions share an icon, for example doc and docx, or jpg and jpeg. getInstance fills
 * the table once, when it first creates the instance. notifyFileSelected hands each registered
 * listener the same wrapped path.
 */
package com.telvovia.edgescreen.manager;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.model.file.FileEntry;
import com.telvovia.edgescreen.view.edge_my_file.FileSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Singleton that maps file extensions to icon drawables and passes file events to
 * FileSelectedListener instances.
 */
public class FileIconManager {

    private static FileIconManager instance;
    private List<FileSelectedListener> listeners;
    /**
     * Keys are lower-case extensions without a leading dot.
     */
    private HashMap<String, Integer> iconMap;

    private FileIconManager() {
        this.listeners = new ArrayList<>();
        this.iconMap = new LinkedHashMap<>();
    }

    public static FileIconManager getInstance() {
        if (instance == null) {
            instance = new FileIconManager();
            instance.populateIconMap();
        }
        return instance;
    }

    private void populateIconMap() {
        iconMap.put("ae", R.drawable.ic_extension_after_effects);
        iconMap.put("ai", R.drawable.ic_extension_ai);
        iconMap.put("avi", R.drawable.ic_extension_avi);
        iconMap.put("au", R.drawable.ic_extension_audition);
        iconMap.put("br", R.drawable.ic_extension_bridge);
        iconMap.put("css", R.drawable.ic_extension_css);
        iconMap.put("csv", R.drawable.ic_extension_csv);
        iconMap.put("dw", R.drawable.ic_extension_dw);
        iconMap.put("doc", R.drawable.ic_extension_doc);
        iconMap.put("docx", R.drawable.ic_extension_doc);
        iconMap.put("exe", R.drawable.ic_extension_exe);
        iconMap.put("fw", R.drawable.ic_extension_fireworks);
        iconMap.put("fla", R.drawable.ic_extension_fla);
        iconMap.put("gif", R.drawable.ic_extension_gif);
        iconMap.put("html", R.drawable.ic_extension_html);
        iconMap.put("iso", R.drawable.ic_extension_iso);
        iconMap.put("jpg", R.drawable.ic_extension_jpg);
        iconMap.put("jpeg", R.drawable.ic_extension_jpg);
        iconMap.put("js", R.drawable.ic_extension_javascript);
        iconMap.put("json", R.drawable.ic_extension_json);
        iconMap.put("mp3", R.drawable.ic_extension_mp3);
        iconMap.put("mp4", R.drawable.ic_extension_mp4);
        iconMap.put("png", R.drawable.ic_extension_png);
        iconMap.put("pdf", R.drawable.ic_extension_pdf);
        iconMap.put("ppt", R.drawable.ic_extension_ppt);
        iconMap.put("pptx", R.drawable.ic_extension_ppt);
        iconMap.put("psd", R.drawable.ic_extension_psd);
        iconMap.put("svg", R.drawable.ic_extension_svg);
        iconMap.put("txt", R.drawable.ic_extension_txt);
        iconMap.put("xls", R.drawable.ic_extension_xls);
        iconMap.put("xlsx", R.drawable.ic_extension_xls);
        iconMap.put("xml", R.drawable.ic_extension_xml);
        iconMap.put("zip", R.drawable.ic_extension_zip);
    }

    public void addListener(FileSelectedListener selectedListener) {
        this.listeners.add(selectedListener);
    }

    /**
     * Wraps the path once and passes that same FileEntry to each listener's onFileSelected.
     */
    public void notifyFileSelected(String filePath) {
        // The FileEntry is built even when no listeners are registered.
        FileEntry fileEntry = new FileEntry(filePath);
        for (FileSelectedListener listener : this.listeners) {
            if (listener != null) {
                listener.onFileSelected(fileEntry);
            }
        }
    }

    public int getIconForExtension(String extension) {
        // The lookup is exact and case-sensitive, so "PDF" or ".pdf" finds nothing and falls
        // through to the generic icon.
        Integer iconResId = iconMap.get(extension);
        if (iconResId != null) {
            return iconResId.intValue();
        }
        // Also returned for a null extension, because the table holds no null key.
        return R.drawable.ic_extension_file;
    }
}
