/*
 * Turns a handler message into a system notification: what picks one of nine layouts (0 to 8) and
 * obj supplies a DialogData with label, count and icon. Each case formats string resources with
 * the label (and for some the count) into a title, a text and a final string, and passes them with
 * the icon to NotificationHelper.show, using the context from DataModelUtils. Any other what value
 * shows nothing.
 */
package com.nd.hilauncherdev.datamodel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.NotificationHelper;

class MessageDialogHandler extends Handler {

    final AppInstallNotifier owner;

    MessageDialogHandler(AppInstallNotifier owner) {
        this.owner = owner;
    }

    public void handleMessage(Message message) {
        Context context = DataModelUtils.getContext();
        // The cast throws ClassCastException if obj is not a DialogData; a null obj passes the
        // cast but fails in every case, since each reads data.label.
        DialogData data = (DialogData) message.obj;
        switch (message.what) {
            // Title formats the market title with label and count, e.g. ("Maps", 3); text is the
            // installed text with the from-market string appended; last argument is the background
            // string.
            case 0:
                NotificationHelper.show(context, context.getString(R.string.install_notify_market_title, new Object[] { data.label,
                                Integer.valueOf(data.count)
                        }), data.icon, (new StringBuilder(String.valueOf(context.getString(R.string.install_notify_installed_text, new Object[] { data.label
                                }))))
                        .append(context.getString(R.string.install_notify_from_market)).toString(), context
                        .getString(R.string.install_notify_background));
                break;
            // Same text and last argument as case 0, but the title is the background title
            // formatted with the label only, so count is not used.
            case 1:
                NotificationHelper.show(context, context.getString(R.string.install_notify_background_title, new Object[] { data.label
                        }), data.icon, (new StringBuilder(String.valueOf(context.getString(R.string.install_notify_installed_text, new Object[] { data.label
                                }))))
                        .append(context.getString(R.string.install_notify_from_market)).toString(), context
                        .getString(R.string.install_notify_background));
                break;
            // Plain installed text without the from-market suffix; case 7 builds exactly the same
            // notification.
            case 2:
                NotificationHelper.show(context, context.getString(R.string.install_notify_background_title, new Object[] { data.label
                        }), data.icon, context.getString(R.string.install_notify_installed_text, new Object[] { data.label
                        }), context.getString(R.string.install_notify_background));
                break;
            // Market title with label and count, plain installed text, and a last argument made by
            // appending the open-drawer string to the from-market string.
            case 3:
                NotificationHelper.show(context, context.getString(R.string.install_notify_market_title, new Object[] { data.label,
                                Integer.valueOf(data.count)
                        }), data.icon, context.getString(R.string.install_notify_installed_text, new Object[] { data.label
                        }), (new StringBuilder(String.valueOf(context.getString(R.string.install_notify_from_market)))).append
                        (context.getString(R.string.install_notify_open_drawer)).toString());
                break;
            // The installed title, formatted with the label, is used both as the title and as the
            // last argument; case 8 is identical.
            case 4:
                NotificationHelper.show(context, context.getString(R.string.install_notify_installed_title, new Object[] { data.label
                        }), data.icon, context.getString(R.string.install_notify_installed_text, new Object[] { data.label
                        }), context.getString(R.string.install_notify_installed_title));
                break;
            // Group title and group text, each formatted with the label, with the background
            // string last.
            case 5:
                NotificationHelper.show(context, context.getString(R.string.install_notify_group_title, new Object[] { data.label
                        }), data.icon, context.getString(R.string.install_notify_group_text, new Object[] { data.label
                        }), context.getString(R.string.install_notify_background));
                break;
            // Same as case 5 except the last argument is the open-drawer string.
            case 6:
                NotificationHelper.show(context, context.getString(R.string.install_notify_group_title, new Object[] { data.label
                        }), data.icon, context.getString(R.string.install_notify_group_text, new Object[] { data.label
                        }), context.getString(R.string.install_notify_open_drawer));
                break;
            case 7:
                NotificationHelper.show(context, context.getString(R.string.install_notify_background_title, new Object[] { data.label
                        }), data.icon, context.getString(R.string.install_notify_installed_text, new Object[] { data.label
                        }), context.getString(R.string.install_notify_background));
                break;
            case 8:
                NotificationHelper.show(context, context.getString(R.string.install_notify_installed_title, new Object[] { data.label
                        }), data.icon, context.getString(R.string.install_notify_installed_text, new Object[] { data.label
                        }), context.getString(R.string.install_notify_installed_title));
                break;
        }
    }
}
