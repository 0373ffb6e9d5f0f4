/*
 * Runs ContentResolver operations through AsyncQueryHandler without letting a RuntimeException on
 * the worker thread crash the process. createHandler installs SafeWorkerHandler as the worker,
 * which catches such an exception and posts it back in a normal reply message to the handler that
 * queued the work. handleMessage then recognises that reply, reports it with the app's launcher
 * activity name and consumes it. Any other reply goes on to the usual completion callbacks.
 */
package app.detail.cover;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talvodex.android.newstoday.NewsApplication;

public final class SafeQueryHandler extends AsyncQueryHandler {

    public final class SafeWorkerHandler extends WorkerHandler {
        public SafeWorkerHandler(Looper looper) {
            super(looper);
        }

        @Override // android.content.AsyncQueryHandler.WorkerHandler
        public final void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
            } catch (RuntimeException exception) {
                // Hand the failure back to the calling handler instead of crashing the worker thread.
                WorkerArgs args = (WorkerArgs) msg.obj;
                // The reply keeps the operation's what and arg1, as a normal reply would, so the
                // receiver can match it to its request.
                Message reply = args.handler.obtainMessage(msg.what);
                args.result = exception;
                reply.obj = args;
                reply.arg1 = msg.arg1;
                reply.sendToTarget();
            }
        }
    }

    public SafeQueryHandler(ContentResolver cr) {
        super(cr);
    }

    @Override // android.content.AsyncQueryHandler
    public final void handleMessage(Message msg) {
        Object msgObj = msg.obj;
        // Only a reply whose result holds a RuntimeException, as SafeWorkerHandler posts, takes
        // this path.
        if ((msgObj instanceof WorkerArgs) && (((WorkerArgs) msgObj).result instanceof RuntimeException)) {
            RuntimeException e = (RuntimeException) ((WorkerArgs) msgObj).result;
            try {
                Context context = NewsApplication.Companion.getInstance();
                PackageManager packageManager = context.getPackageManager();
                Intent mainIntent = new Intent("android.intent.action.MAIN");
                mainIntent.setPackage(context.getPackageName());
                mainIntent.addCategory("android.intent.category.LAUNCHER");
                ResolveInfo info = null;
                try {
                    // 65536 is PackageManager.MATCH_DEFAULT_ONLY; if nothing resolves with it, the
                    // lookup is retried with no flags, and a failure in either call leaves info
                    // null.
                    info = packageManager.resolveActivity(mainIntent, 65536);
                    if (info == null) {
                        info = packageManager.resolveActivity(mainIntent, 0);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                ErrorReporter errorReporter = ErrorReporter.INSTANCE;
                StringBuilder append = new StringBuilder().append("Sony badge Error launch:");
                Object activityName = null;
                if (info != null && info.activityInfo != null) {
                    activityName = info.activityInfo.name;
                }
                errorReporter.report(append.append(activityName).toString(), e);
                // The rethrow lands in the catch below, which prints it and returns, so super
                // never sees this message and no completion callback runs for it.
                throw e;
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
        super.handleMessage(msg);
    }

    @Override // android.content.AsyncQueryHandler
    public final Handler createHandler(Looper looper) {
        return new SafeWorkerHandler(looper);
    }
}
