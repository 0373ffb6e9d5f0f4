/*
 * Runnable that moves the notice fragment's pager to the stored position without animation. It
 * does nothing when the binding is null, and any exception from the page change is printed and
 * dropped.
 */
package app.ui.callbacks;

import com.talvodex.android.newstoday.ui.home.NoticeFragment;

import databinding.FragmentNoticeBinding;

/** 延迟选择任务：切换到指定页 */
public final class DelayedSelectTask implements Runnable {

    public final NoticeFragment owner;
    public final int position;

    public DelayedSelectTask(NoticeFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        FragmentNoticeBinding binding = (FragmentNoticeBinding) owner.binding;
        if (binding == null) return;
        try {
            binding.pager.setCurrentItem(position, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
