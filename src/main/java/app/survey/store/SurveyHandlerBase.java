/*
 * Pairs an abstract metadata decoder with static survey helpers. The decoder part checks that an
 * input buffer starts at position 0 and is backed by an array from offset 0, then defers to the
 * subclass's decodeBuffer unless the input is decode-only. The helpers size survey dialogs as a
 * share of the screen height scaled by the font scale. They also filter and format response items,
 * and record a downloaded asset's path in the assets table.
 */
package app.survey.store;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Point;
import android.view.Display;

import androidx.media3.common.Metadata;

import app.ui.keyboard.DeviceType;

import appinfo.AppInfo;

import classref.SessionContext;

import collectionsupport.Lists;

import database.DatabaseManager;
import database.SqlDatabase;

import decoders.DecodeInput;
import decoders.ResourceDecoder;

import layouts.HeightModeMap;

import preconditions.Preconditions;

import responses.ResponseItem;

import serial.SerialSource;
import serial.Serializer;
import serial.ThreadMonitor;

import surveyconfig.SurveyConfig;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public abstract class SurveyHandlerBase implements ResourceDecoder {
    /**
     * Screen height is read from the default display's current size, so it follows the current
     * orientation. Example: a portrait phone whose mapped mode is 2 uses 52 percent. On a 2000 px
     * tall screen that gives 2000*52/100 = 1040, and a font scale of 1.15 turns it into
     * (int)(1040*1.15) = 1196.
     */
    public static int computeDialogHeight(Activity activity, int i) {
        int percent;
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int screenHeight = point.y;
        if (i == 0) {
            throw null;
        }
        // Share of the screen height, picked by mode and device layout
        int mode = HeightModeMap.ordinals[i - 1];
        if (mode == 2) {
            i = 0;
            percent = AppInfo.isTabletLayout(activity) ? DeviceType.isLandscape(activity) ? 60 : 45 : DeviceType.isLandscape(activity) ? 75 : 52;
        } else if (mode == 3) {
            percent = AppInfo.isTabletLayout(activity) ? 80 : DeviceType.isLandscape(activity) ? 95 : 88;
        } else if (DeviceType.isLandscape(activity)) {
            percent = AppInfo.isTabletLayout(activity) ? 40 : 45;
        } else {
            percent = AppInfo.isTabletLayout(activity) ? 25 : 38;
        }
        // The integer division by 100 runs before the font-scale multiply, so the share is
        // truncated first: 1999*45/100 gives 899, not 899.55.
        return (int) (screenHeight * percent / 100 * activity.getResources().getConfiguration().fontScale);
    }

    /**
     * Only items whose content is non-null, non-empty and not an empty JSON object or array are
     * added. Their title is rewritten in place, so "device_info" becomes "DEVICE INFO".
     */
    public static void addIfPresent(ResponseItem item, ArrayList list) {
        String content = item.content;
        if (content != null && !content.isEmpty() && !content.equals("{}") && !content.equals("[]")) {
            item.title = item.title.toUpperCase().replace('_', ' ');
            list.add(item);
        }
    }

    public abstract void applyConfig(SurveyConfig surveyConfig);

    public abstract Metadata decodeBuffer(DecodeInput decodeInput, ByteBuffer byteBuffer);

    public abstract Serializer createSession(SessionContext sessionContext, List list);

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getFooter() {
        return null;
    }

    public abstract SerialSource openStream(String str, SessionContext sessionContext);

    public abstract ThreadMonitor openSource(Object obj, SessionContext sessionContext);

    public abstract void setSessionId(String str);

    public abstract void writeBytes(byte[] bytes, int offset, int length) throws IOException;

    /**
     * Rewrites the item id and path of the row whose asset_id matches. Only update is called, so
     * no row is created when none matches. The method is synchronized on the SurveyHandlerBase
     * class.
     */
    public static synchronized void saveAssetPath(long itemId, long assetId, String assetPath) {
        SqlDatabase dbManager = DatabaseManager.getInstance().openDatabase();
        String[] whereArgs = {String.valueOf(assetId)};
        dbManager.beginTransaction();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("asset_id", Long.valueOf(assetId));
        contentvalues.put("announcement_item_id", Long.valueOf(itemId));
        contentvalues.put("asset_path", assetPath);
        dbManager.update("announcement_assets_table", contentvalues, "asset_id=? ", whereArgs);
        dbManager.setTransactionSuccessful();
        dbManager.endTransaction();
    }

    @Override
    public Metadata decode(DecodeInput decodeInput) {
        ByteBuffer byteBuffer = decodeInput.data;
        // getClass throws NullPointerException when data is null, before any other check runs.
        byteBuffer.getClass();
        // Rejects buffers that have already been read past their start, are not array-backed, or
        // are slices starting beyond index 0 of their array.
        Preconditions.checkArgument(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0);
        // Decode-only inputs produce null without calling decodeBuffer.
        return decodeInput.isDecodeOnly() ? null : decodeBuffer(decodeInput, byteBuffer);
    }

    public static Serializer loadWithSession(SurveyHandlerBase handler, SessionContext sessionContext) {
        return handler.createSession(sessionContext, Lists.EMPTY);
    }
}
