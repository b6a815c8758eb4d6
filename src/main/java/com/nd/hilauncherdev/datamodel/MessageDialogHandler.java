package com.nd.hilauncherdev.datamodel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.kitset.util.NotificationHelper;

/**
 * Turns an install message into a system notification. message.what (0 to 8) picks the strings
 * shown, and message.obj carries the DialogData.
 */
class MessageDialogHandler extends Handler {

    final AppInstallNotifier owner;

    MessageDialogHandler(AppInstallNotifier owner) {
        this.owner = owner;
    }

    /**
     * The cast runs before the switch, so obj must be a DialogData or null for every message.
     * Values of what outside 0 to 8 show nothing.
     */
    public void handleMessage(Message message) {
        Context context = DataModelUtils.getContext();
        DialogData data = (DialogData) message.obj;
        switch (message.what) {
            case 0:
                // Only cases 0 and 3 put data.count into the title; every other case formats
                // data.label alone.
                NotificationHelper.show(context, context.getString(2131364409, new Object[] { data.label,
                                Integer.valueOf(data.count)
                        }), data.icon, (new StringBuilder(String.valueOf(context.getString(2131364406, new Object[] { data.label
                                }))))
                        .append(context.getString(2131364408)).toString(), context
                        .getString(2131364413));
                break;
            case 1:
                // Cases 0 and 1 append a second string to the body text; the remaining cases use a
                // single body string.
                NotificationHelper.show(context, context.getString(2131364414, new Object[] { data.label
                        }), data.icon, (new StringBuilder(String.valueOf(context.getString(2131364406, new Object[] { data.label
                                }))))
                        .append(context.getString(2131364408)).toString(), context
                        .getString(2131364413));
                break;
            case 2:
                NotificationHelper.show(context, context.getString(2131364414, new Object[] { data.label
                        }), data.icon, context.getString(2131364406, new Object[] { data.label
                        }), context.getString(2131364413));
                break;
            case 3:
                NotificationHelper.show(context, context.getString(2131364409, new Object[] { data.label,
                                Integer.valueOf(data.count)
                        }), data.icon, context.getString(2131364406, new Object[] { data.label
                        }), (new StringBuilder(String.valueOf(context.getString(2131364408)))).append
                        (context.getString(2131364419)).toString());
                break;
            case 4:
                NotificationHelper.show(context, context.getString(2131364415, new Object[] { data.label
                        }), data.icon, context.getString(2131364406, new Object[] { data.label
                        }), context.getString(2131364415));
                break;
            case 5:
                NotificationHelper.show(context, context.getString(2131364410, new Object[] { data.label
                        }), data.icon, context.getString(2131364411, new Object[] { data.label
                        }), context.getString(2131364413));
                break;
            case 6:
                NotificationHelper.show(context, context.getString(2131364410, new Object[] { data.label
                        }), data.icon, context.getString(2131364411, new Object[] { data.label
                        }), context.getString(2131364419));
                break;
            case 7:
                // Same strings and arguments as case 2.
                NotificationHelper.show(context, context.getString(2131364414, new Object[] { data.label
                        }), data.icon, context.getString(2131364406, new Object[] { data.label
                        }), context.getString(2131364413));
                break;
            case 8:
                // Same strings and arguments as case 4.
                NotificationHelper.show(context, context.getString(2131364415, new Object[] { data.label
                        }), data.icon, context.getString(2131364406, new Object[] { data.label
                        }), context.getString(2131364415));
                break;
        }
    }
}
