/*
 * Runnable that works only while the notice fragment still has a binding. It returns the pager to
 * the first page, then passes a MarkNoticeRead built from the fragment's view model and the stored
 * timestamp to ap.f_2.c.
 */
package app.ui.callbacks;

import com.talvodex.android.newstoday.ui.home.NoticeFragment;

import databinding.FragmentNoticeBinding;
import notice.MarkNoticeRead;
import notice.NoticeViewModel;

/** 延迟任务：切换到第一页并启动通知处理协程 */
public final class DelayedCheckTask implements Runnable {

    public final NoticeFragment owner;
    public final long timestamp;

    public DelayedCheckTask(NoticeFragment owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        FragmentNoticeBinding binding = (FragmentNoticeBinding) owner.binding;
        if (binding == null) return;
        try {
            // The page switch comes first, so if it throws, the call below is skipped. The
            // exception is printed rather than rethrown.
            binding.pager.setCurrentItem(0, false);
            NoticeViewModel viewModel = owner.viewModel;
            ap.f_2.c(
                    p8.g.h(viewModel),
                    ap.q0_2.b,
                    0,
                    new MarkNoticeRead(viewModel, timestamp, null),
                    2
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
