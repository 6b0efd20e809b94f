#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources); runnable by hand too.
#
# Maven resolves the AAR dependencies (type aar) but puts none of them on a class
# path. This script:
#   1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath),
#   2. unzips the classes.jar (and libs/*.jar) of compile-scope AARs into target/classes
#      and of test-only AARs (androidx.test:monitor, ...) into target/test-classes,
#      so javac and surefire see them,
#   3. runs aapt (Debian's aapt 1) over the app's manifest and res/ plus every AAR's
#      res/, writing R.java for the app and for each library package, and a resource
#      APK that Robolectric loads (see src/test/resources/com/android/tools/test_config.properties).
#
# Usage: android-aars.sh BASEDIR BUILD_DIR CLASSES_DIR TEST_CLASSES_DIR MAIN_AAR_LIST TEST_AAR_LIST
set -euo pipefail

BASE=$1 OUT=$2 CLASSES=$3 TEST_CLASSES=$4 MAIN_LIST=$5 TEST_LIST=$6
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
STUB_RES=$BASE/stubs/android/res
APP_ASSETS=$BASE/src/main/assets
WORK=$OUT/aar                       # exploded AARs
GEN=$OUT/generated-sources/r        # R.java (added as a source root by build-helper)
APK=$OUT/app-resources.ap_          # resource APK for Robolectric

command -v "$AAPT" >/dev/null || { echo "android-aars.sh: '$AAPT' not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-aars.sh: unzip not found: apt-get install -y unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-aars.sh: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

# dependency:build-classpath writes one line, entries separated by ':'
read_list() { tr ':' '\n' < "$1" | sed '/^$/d'; }

mkdir -p "$WORK" "$CLASSES" "$TEST_CLASSES"
mapfile -t main_aars < <(read_list "$MAIN_LIST")
mapfile -t test_aars < <(read_list "$TEST_LIST" | grep -vxF -f <(read_list "$MAIN_LIST") || true)

# Name an AAR's folder after the last parts of its repository path:
# .../android/arch/lifecycle/runtime/1.1.1/runtime-1.1.1.aar -> lifecycle.runtime-1.1.1
dir_of() { awk -F/ '{print $(NF-3) "." $(NF-2) "-" $(NF-1)}' <<<"$1"; }

explode() { # $1 = aar, $2 = class dir that gets its classes
  local aar=$1 dest=$WORK/$(dir_of "$1")
  if [ ! -f "$dest/.done" ] || [ "$aar" -nt "$dest/.done" ]; then
    rm -rf "$dest"; mkdir -p "$dest"
    # exit code 11 = some of these names are absent from this AAR, which is normal
    unzip -q -o "$aar" -d "$dest" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || [ $? -eq 11 ]
    [ -f "$dest/classes.jar" ] || echo "android-aars.sh: warning: no classes.jar in $aar" >&2
    touch "$dest/.done"
  fi
  for jar in "$dest/classes.jar" "$dest"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$2"
  done
}

res_args=() asset_args=() packages=()
[ -d "$STUB_RES" ] && res_args+=(-S "$STUB_RES")
[ -d "$APP_ASSETS" ] && asset_args+=(-A "$APP_ASSETS")
for aar in "${main_aars[@]}"; do
  explode "$aar" "$CLASSES"
  d=$WORK/$(dir_of "$aar")
  has_res=; [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && has_res=1
  [ -n "$has_res" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
  # a library needs its own R class when it has resources, or sees some (non-empty R.txt)
  if [ -n "$has_res" ] || [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
for aar in "${test_aars[@]}"; do
  explode "$aar" "$TEST_CLASSES"
done

extra_args=()
[ ${#packages[@]} -gt 0 ] && extra_args=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")

# aapt writes R.java files into a scratch folder; only changed files are copied
# into the source root, so an unchanged R does not make javac recompile everything.
tmp=$OUT/aapt-tmp
rm -rf "$tmp"; mkdir -p "$tmp" "$GEN"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$APP_RES" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  "${extra_args[@]}" \
  -J "$tmp" -F "$APK.new"
mv -f "$APK.new" "$APK"
(cd "$tmp" && find . -name '*.java') | while read -r f; do
  mkdir -p "$(dirname "$GEN/$f")"
  cmp -s "$tmp/$f" "$GEN/$f" || cp "$tmp/$f" "$GEN/$f"
done
(cd "$GEN" && find . -name '*.java') | while read -r f; do
  [ -f "$tmp/$f" ] || rm -f "$GEN/$f"     # R of a library no longer used
done
echo "android-aars.sh: ${#main_aars[@]} AARs on the class path, ${#test_aars[@]} test-only; R for ${#packages[@]} library packages; $APK"
