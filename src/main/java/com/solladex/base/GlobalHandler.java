/*
 * Fans out main-thread messages. Pages register while attached, and handleMessage passes every
 * message, whatever its what, to each registered page in the order they registered.
 */
package com.solladex.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solladex.ui.base.HiLoadablePage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The main thread's handler. Each message it handles reaches every attached page.
 */
public class GlobalHandler extends Handler {

    /**
     * The list is copy-on-write, so a page can add or remove itself during the delivery loop
     * without breaking the iteration.
     */
    private final List<HiLoadablePage> mPages = new CopyOnWriteArrayList<>();

    public GlobalHandler() {
        super(Looper.getMainLooper());
    }

    public void addPage(HiLoadablePage page) {
        mPages.add(page);
    }

    public void removePage(HiLoadablePage page) {
        mPages.remove(page);
    }

    @Override
    public void handleMessage(Message msg) {
        for (HiLoadablePage page : mPages) {
            page.onHandlePageMessage(msg);
        }
    }
}
