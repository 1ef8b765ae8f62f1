#!/usr/bin/env bash
# Does for Maven what the Android Gradle plugin would do before javac and the unit tests:
#  1. unpacks every AAR dependency and puts its classes.jar and libs/*.jar on the class paths
#     (compile- and runtime-scope AARs into target/classes, test- and provided-scope ones into
#     target/test-classes);
#  2. runs aapt (v1) over src/main/res plus every AAR's res/, writing R.java for the app package
#     and for each library package that has resources of its own, and a resource APK;
#  3. writes com/android/tools/test_config.properties, through which Robolectric finds the
#     manifest, the resource APK and the package.
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin wrote the AAR lists.
# Usage: android-prepare.sh BASEDIR APP_PACKAGE
set -euo pipefail

BASEDIR=$(cd "${1:?basedir}" && pwd)
APP_PACKAGE=${2:?app package}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

TARGET=$BASEDIR/target
WORK=$TARGET/android
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes
GEN=$TARGET/generated-sources/r
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
APK=$WORK/resources.ap_

log() { echo "[android-prepare] $*"; }

# --- tools: Debian's aapt, framework-res.apk (Android 10) and unzip -------------------------------
need=()
command -v "$AAPT" >/dev/null 2>&1 || need+=(aapt)
[ -f "$FRAMEWORK_RES" ] || need+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    log "installing ${need[*]} with apt-get"
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq >/dev/null
    apt-get install -y -qq --no-install-recommends "${need[@]}" >/dev/null
  else
    echo "[android-prepare] missing: ${need[*]} (Debian packages; install them: apt-get install ${need[*]})" >&2
    exit 1
  fi
fi

# --- AARs -------------------------------------------------------------------------------------------
# Lists written by maven-dependency-plugin:build-classpath, ':'-separated, in Maven's class path order:
# aars-main.txt (includeScope=runtime: compile + runtime scope), aars-test.txt (all scopes).
read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t COMPILE_AARS < <(read_list "$WORK/aars-main.txt")
mapfile -t ALL_AARS < <(read_list "$WORK/aars-test.txt")

# Classes unpacked from an AAR that is no longer a dependency (or is at another version) would stay
# in target/classes and shadow the new ones: when the AAR set changes, start both folders afresh
# (javac then recompiles the module; resources are copied again in process-resources).
STAMP=$WORK/aars.stamp
CURRENT_SET=$(printf '%s\n' "main:" "${COMPILE_AARS[@]}" "all:" "${ALL_AARS[@]}")
if [ ! -f "$STAMP" ] || [ "$(cat "$STAMP")" != "$CURRENT_SET" ]; then
  if [ -d "$CLASSES" ] || [ -d "$TEST_CLASSES" ]; then
    log "AAR set changed since the last build: emptying target/classes and target/test-classes"
  fi
  rm -rf "$CLASSES" "$TEST_CLASSES" "$WORK/aar"
fi

mkdir -p "$WORK/aar" "$CLASSES" "$TEST_CLASSES" "$GEN"

declare -A IS_COMPILE=()
for aar in "${COMPILE_AARS[@]}"; do IS_COMPILE[$aar]=1; done

declare -A USED_NAMES=()
RES_ARGS=()
ASSET_ARGS=()
EXTRA_PACKAGES=()
declare -A SEEN_PACKAGES=([$APP_PACKAGE]=1)

for aar in "${ALL_AARS[@]}"; do
  # unique folder name: last groupId segment + file name (android.arch.core:runtime and
  # android.arch.lifecycle:runtime are both runtime-1.1.1.aar)
  group_dir=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")
  name="$group_dir-$(basename "$aar" .aar)"
  while [ -n "${USED_NAMES[$name]:-}" ]; do name="$name-x"; done
  USED_NAMES[$name]=1
  dir=$WORK/aar/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    touch "$dir/.unpacked"
  fi

  if [ -n "${IS_COMPILE[$aar]:-}" ]; then dest=$CLASSES; else dest=$TEST_CLASSES; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$dest"
  done

  # resources only from what the app ships (compile/runtime scope), in class path order: the app's res
  # comes first and wins, then each AAR (aapt: first -S that has a resource takes precedence).
  [ -n "${IS_COMPILE[$aar]:-}" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then ASSET_ARGS+=(-A "$dir/assets"); fi
  # an R class for every library package that has resource ids (non-empty R.txt)
  if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ] && [ -z "${SEEN_PACKAGES[$pkg]:-}" ]; then
      SEEN_PACKAGES[$pkg]=1
      EXTRA_PACKAGES+=("$pkg")
    fi
  fi
done
rm -f "$CLASSES/META-INF/MANIFEST.MF" "$TEST_CLASSES/META-INF/MANIFEST.MF"
printf '%s' "$CURRENT_SET" > "$STAMP"
log "${#ALL_AARS[@]} AARs (${#COMPILE_AARS[@]} compile/runtime scope) unpacked into target/classes and target/test-classes"

# --- aapt ------------------------------------------------------------------------------------------
APP_RES_ARGS=()
[ -d "$APP_RES" ] && APP_RES_ARGS=(-S "$APP_RES")
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS" "${ASSET_ARGS[@]}")
EXTRA=$(IFS=:; echo "${EXTRA_PACKAGES[*]}")

# aapt writes into a scratch folder; only R.java files that changed are copied on, so that an
# unchanged build does not make maven-compiler-plugin recompile everything.
rm -rf "$WORK/r-new"; mkdir -p "$WORK/r-new"
cmd=("$AAPT" package -f -m --auto-add-overlay
     -M "$MANIFEST"
     -I "$FRAMEWORK_RES"
     "${APP_RES_ARGS[@]}" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}"
     -J "$WORK/r-new"
     --output-text-symbols "$WORK"
     -F "$APK")
[ -n "$EXTRA" ] && cmd+=(--extra-packages "$EXTRA")
printf '%q ' "${cmd[@]}" > "$WORK/aapt-command.txt"; echo >> "$WORK/aapt-command.txt"
"${cmd[@]}"
(cd "$WORK/r-new" && find . -name R.java) | while read -r f; do
  if ! cmp -s "$WORK/r-new/$f" "$GEN/$f"; then mkdir -p "$(dirname "$GEN/$f")"; cp "$WORK/r-new/$f" "$GEN/$f"; fi
done
(cd "$GEN" && find . -name R.java) | while read -r f; do [ -f "$WORK/r-new/$f" ] || rm -f "$GEN/$f"; done
log "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $(basename "$APK") $(stat -c %s "$APK") bytes"

# --- Robolectric: the Android Gradle plugin's includeAndroidResources contract ----------------------
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF
