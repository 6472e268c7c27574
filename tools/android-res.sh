#!/usr/bin/env bash
# Prepares Android library content for a Gradle-less Maven build.
#  - unpacks each AAR (listed by maven-dependency-plugin:build-classpath) into target/aar/<name>/
#  - copies the classes of the runtime AARs (classes.jar + libs/*.jar) into target/classes,
#    and of test-only AARs into target/test-classes, so javac/kotlinc/surefire see them
#  - runs Debian's aapt once over the app res/ and all library res/ folders: writes R.java for the
#    app package and every library package (--extra-packages) and the binary resources APK
#  - writes com/android/tools/test_config.properties, which Robolectric reads to find the APK
# Robolectric 4.18 (DefaultManifestFactory) reads only android_merged_manifest, android_resource_apk
# and android_custom_package from that file; assets are served from the APK (aapt -A).
# Usage: android-res.sh <basedir> <builddir> <aar-main-list> <aar-all-list> <app-package>
set -euo pipefail
BASE=$1; OUT=$2; MAIN_LIST=$3; ALL_LIST=$4; APP_PKG=$5
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

AARDIR=$OUT/aar; GEN=$OUT/generated-sources/r; APKDIR=$OUT/android
# classes are rebuilt from scratch each time, so no stale class of a file that left the build (or test) stays behind
rm -rf "$AARDIR" "$GEN" "$APKDIR" "$OUT/classes" "$OUT/test-classes"; mkdir -p "$AARDIR" "$GEN" "$APKDIR" "$OUT/classes" "$OUT/test-classes/com/android/tools"

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t MAIN < <(split "$MAIN_LIST")
mapfile -t ALL < <(split "$ALL_LIST")

RES_ARGS=(); PKGS=()
for aar in "${ALL[@]}"; do
  name=$(basename "$aar" .aar); dir=$AARDIR/$name
  mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
  dest=$OUT/test-classes
  for m in "${MAIN[@]}"; do [ "$m" = "$aar" ] && dest=$OUT/classes; done
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$dest"
  done
  rm -f "$dest/module-info.class"
  if [ "$dest" = "$OUT/classes" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "$dir/res")
  fi
done
# Library res/ folders are written for aapt2; rewrite the few constructs Debian's aapt (aapt1) rejects:
#  <id name="x"/>                 -> <item type="id" name="x"/>
#  <attr format=".." name="android:x"/> inside declare-styleable -> <attr name="android:x"/>
#  (core >= 1.7.0 cannot be fixed this way: its styleables use android:lStar, API 31)
find "$AARDIR" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -E -i \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
#  layouts that reference an id declared further down the same file (aapt1 needs "@+id/")
find "$AARDIR" -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i 's#="@id/#="@+id/#g'

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" \
  $( [ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets" ) \
  -J "$GEN" --output-text-symbols "$APKDIR" \
  -F "$APKDIR/resources.ap_"

# Library R classes: each library's own symbols (its R.txt), with the ids of the app's R.txt.
# (aapt --extra-packages would write the full R for every library package: some 170 MB of sources.)
for aar in "${MAIN[@]}"; do
  dir=$AARDIR/$(basename "$aar" .aar)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -s "$dir/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] || continue
  mkdir -p "$GEN/${pkg//.//}"
  awk -v pkg="$pkg" 'NR == FNR { k = $2 " " $3; $1 = $2 = $3 = ""; id[k] = substr($0, 4); next }
    { k = $2 " " $3; if (!(k in id)) next; if ($2 != t) { if (t != "") print "  }"; t = $2; print "  public static final class " t " {" }
      print "    public static final " $1 " " $3 " = " id[k] ";" }
    BEGIN { print "package " pkg ";\npublic final class R {" } END { if (t != "") print "  }"; print "}" }' \
    "$APKDIR/R.txt" <(sort -k2,2 -s "$dir/R.txt") > "$GEN/${pkg//.//}/R.java"
done

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$APKDIR/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS
echo "android-res: $(echo "${ALL[@]}" | wc -w) AARs, R for $APP_PKG + $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages"
