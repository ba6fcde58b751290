/*
 * Looks up resource ids by name in one package through Resources.getIdentifier, using the
 * Resources and package name that init stores in static fields. Until init runs, or after destroy
 * clears them, id lookups return 0, getDrawable returns null and the string methods return the
 * name wrapped as "!!name!!". getIdentifier itself returns 0 for an unknown name, which the string
 * and drawable methods turn into a marker, an empty string or null.
 */
package cn.telvebex.sdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** * 资源信息类 */
public class ResourceHelper {
      /**
       * Holds the resource type names passed as the defType argument of getIdentifier.
       */
      public static final class ResourceType {
            /** 字符串资源类型 */
            public static final String STRING = "string";
            /** 数组类型 */
            public static final String ARRAY = "array";
            /** 尺寸资源类型 */
            public static final String DIMEN = "dimen";
            /** 图片资源类型 */
            public static final String DRAWABLE = "drawable";
            /** 控件ID */
            public static final String ID = "id";
            /** 布局 */
            public static final String LAYOUT = "layout";
            /** 复数字符串 */
            public static final String PLURALS = "plurals";
            /** 样式 */
            public static final String STYLE = "style";
            /** ANIM */
            public static final String ANIM = "anim";
            /** xml资源 */
            public static final String XML = "xml";
            /** menu */
            public static final String MENU = "menu";
            /** color */
            public static final String COLOR = "color";
            /** raw */
            public static final String RAW = "raw";
      }
      /** package名 */
      private static String packageName;
      /** 资源 */
      private static Resources resources;

      /**
       * Returns 0 when not initialized, which is also what getIdentifier returns for an unknown
       * name, so callers cannot tell the two cases apart.
       */
      public static int getAnimId(String animName) {
            if (resources == null) {
                  return 0;
            }
            return resources.getIdentifier(animName, ResourceType.ANIM, packageName);
      }

      public static int getArrayId(String arrayName) {
            return resources == null ? 0 : resources.getIdentifier(arrayName, ResourceType.ARRAY, packageName);
      }

      public static int getColorId(String colorName) {
            return resources == null ? 0 : resources.getIdentifier(colorName, ResourceType.COLOR, packageName);
      }

      public static int getDimenId(String id) {
            return resources == null ? 0 : resources.getIdentifier(id, ResourceType.DIMEN, packageName);
      }

      public static int getDrawableId(String id) {
            return resources == null ? 0 : resources.getIdentifier(id, ResourceType.DRAWABLE, packageName);
      }

      public static int getIdResId(String id) {
            return resources == null ? 0 : resources.getIdentifier(id, ResourceType.ID, packageName);
      }

      public static int getLayoutId(String id) {
            return resources == null ? 0 : resources.getIdentifier(id, ResourceType.LAYOUT, packageName);
      }

      public static int getMenuId(String id) {
            return resources == null ? 0 : resources.getIdentifier(id, ResourceType.MENU, packageName);
      }

      /**
       * Package-private, unlike the other id getters, so code outside the package reaches plural
       * lookups through getQuantityString.
       */
      static int getPluralsId(String id) {
            return resources == null ? 0 : resources.getIdentifier(id, ResourceType.PLURALS, packageName);
      }

      public static int getStringId(String str) {
            return resources == null ? 0 : resources.getIdentifier(str, ResourceType.STRING, packageName);
      }
      
      /**
       * Before init the name comes back wrapped, so "title" becomes "!!title!!"; after init a
       * missing string gives "" instead, so the two cases differ.
       */
      public static String getStringOrEmpty(String str) {
            if (resources == null) {
                  return "!!" + str + "!!";
            }
            int id = getStringId(str);
            return id == 0 ? "" : resources.getString(id);
      }

      public static int getStyleId(String id) {
            return resources == null ? 0 : resources.getIdentifier(id, ResourceType.STYLE, packageName);
      }

      public static int getXmlId(String id) {
            return resources == null ? 0 : resources.getIdentifier(id, ResourceType.XML, packageName);
      }

      public static Drawable getDrawable(String name) {
            if (resources == null) {
                  return null;
            }
            int id = getDrawableId(name);
            if (id == 0) {
                  return null;
            }
            return resources.getDrawable(id);
      }

      /**
       * Unlike getStringOrEmpty, a missing string after init also yields the "!!name!!" marker, so
       * the gap stays visible in the returned text.
       */
      public static String getStringOrMarker(String str) {
            if (resources == null) {
                  return "!!" + str + "!!";
            }
            int id = getStringId(str);
            return id == 0 ? "!!" + str + "!!" : resources.getString(id);
      }

      /**
       * The quantity picks the plural form and the array supplies the format arguments; an
       * uninitialized helper or an unknown name gives the marker.
       */
      public static String getQuantityString(String str, int quantity, Object[] object) {
            if (resources == null) {
                  return "!!" + str + "!!";
            }
            int id = getPluralsId(str);
            return id == 0 ? "!!" + str + "!!" : resources.getQuantityString(id, quantity, object);
      }

      /**
       * Package-private; once it runs, every lookup falls back as it did before init, until init
       * is called again.
       */
      static void destroy() {
            ResourceHelper.resources = null;
            ResourceHelper.packageName = null;
      }

      /**
       * Takes the package name from the given context, so ids resolve in that package; a null
       * context throws before either field is set.
       */
      public static void init(Context context) {
            ResourceHelper.resources = context.getResources();
            ResourceHelper.packageName = context.getPackageName();
      }
}
