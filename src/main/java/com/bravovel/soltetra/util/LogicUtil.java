/*
 * Support helpers for composing a feedback email, describing the device and locale, and dumping
 * the system log to a file. sendFeedBackViaEmail builds subject and body from string resources,
 * getDeviceName and the app version. It offers them to the installed email apps through a chooser
 * and falls back to an alert. createLogFile writes recent logcat output into the cache and returns
 * its Uri for a caller to use.
 */
package com.bravovel.soltetra.util;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import com.bravovel.soltetra.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LogicUtil {

    public static void sendFeedBackViaEmail(Context context, String sharedLogStr) {
        String subjectTitle = context.getString(R.string.share_log_dialog_title);
        String emailSubjectTmp = context.getString(R.string.email_feedback_subject);
        String subject = String.format(emailSubjectTmp, sharedLogStr);
        // Kept only if the package lookup fails; otherwise the installed version name is used and
        // tagged PRO or LIGHT by package name.
        String appVersion = "1.0.1";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if ("com.bravovel.soltetra.pro".equals(context.getPackageName())) {
                appVersion += " PRO ";
            } else {
                appVersion += " LIGHT ";
            }
        } catch (PackageManager.NameNotFoundException e) {
            // nothing could do
        }
        String emailTextTmp = context.getString(R.string.email_feedback_message);
        String emailTextTmp2 = String.format(emailTextTmp, getDeviceName(), "" + Build.VERSION.RELEASE,  "" + appVersion);
        PackageManager pm = context.getPackageManager();
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // Apps that answer a mailto SENDTO are listed first. Each then gets its own ACTION_SEND
        // intent aimed at that exact component, so the chooser offers only those apps while still
        // carrying subject and body.
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(emailIntent, PackageManager.GET_RESOLVED_FILTER);
        List<LabeledIntent> intentList = new ArrayList<>();
        for (ResolveInfo resolveInfo : resolveInfos) {
            String pkgName = resolveInfo.activityInfo.packageName;
            Intent targetEmailIntent = new Intent();
            targetEmailIntent.setPackage(pkgName);
            targetEmailIntent.setComponent(new ComponentName(pkgName, resolveInfo.activityInfo.name));
            targetEmailIntent.setAction(Intent.ACTION_SEND);
            targetEmailIntent.setType("message/rfc822");
            // EXTRA_EMAIL expects a string array, hence the split, which yields one element here.
            targetEmailIntent.putExtra(Intent.EXTRA_EMAIL, "support@company.example".split(","));
            targetEmailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            targetEmailIntent.putExtra(Intent.EXTRA_TEXT, emailTextTmp2);
            intentList.add(new LabeledIntent(targetEmailIntent, pkgName, resolveInfo.loadLabel(pm), resolveInfo.icon));
        }

        try {
            boolean noEmailApp = intentList.isEmpty();
            // The last intent becomes the chooser's main target and the rest go in as initial
            // intents. An empty list makes the remove call throw, and like any exception here that
            // ends in the no-email alert of the catch block.
            Intent emailintent = Intent.createChooser(intentList.remove(intentList.size() - 1), subjectTitle);
            LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
            if (noEmailApp) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(true);
                builder.setTitle(context.getString(R.string.str_no_email_header));
                builder.setMessage(Html.fromHtml(context.getString(R.string.str_no_email_text)));

                builder.setNeutralButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });

                final AlertDialog alert = builder.show();
                UiUtil.customizeAlertDialog(alert);
            } else {
                emailintent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
                context.startActivity(emailintent);
            }
        } catch (Exception e) {
            UiUtil.alertWithTitle(Html.fromHtml(context.getString(R.string.str_no_email_text)), context.getString(R.string.str_no_email_header), context);
        }
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive. Manufacturer "samsung" with model "SM-G900" gives "Samsung
        // SM-G900", while a model that already starts with the manufacturer is returned alone with
        // its first letter capitalized.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Only the first character changes, so "motorola" becomes "Motorola"; null or empty input
     * gives an empty string.
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    public static Uri createLogFile(Context context) {

        File file = new File(context.getCacheDir(), "logs");
        File logFile = null;
        if (file.exists() || file.mkdirs()) {

            logFile = new File(file, "soltetra-astrologer-log.txt");
            try {
                // Any previous log is deleted first; the result of the delete is not checked.
                logFile.delete();
                // logcat writes up to its last 10000 lines, with timestamps, straight into the
                // file. Its streams are closed at once because no output is read here, and the
                // method does not wait for the process to finish.
                Process process = Runtime.getRuntime().exec("logcat -t 10000 -v time -f " + logFile.getAbsolutePath());
                process.getOutputStream().close();
                process.getInputStream().close();
                process.getErrorStream().close();
            } catch (IOException e) {
                SLog.e("LogUtil", "Fail to execute logcat", e);
                logFile = null;
            }
        }

        // Uri.EMPTY means the directory could not be made or logcat could not be started.
        return logFile != null ? Uri.fromFile(logFile) : Uri.EMPTY;
    }

    /**
     * Returns the language code alone, such as "en", whereas getRealLocale returns the full form
     * such as "en_US".
     */
    public static String getRealLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }

    public static String getRealLocale() {
        Locale locale = Locale.getDefault();
        String locale1 = locale.toString();
        return locale1;
    }
}
