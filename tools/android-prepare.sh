#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources):
#   android-prepare.sh <basedir> <build-dir> <app-package> [<own-package>:<own-package>...]
# Reads <build-dir>/aar/main.list and all.list (written by maven-dependency-plugin:build-classpath,
# ':'-separated .aar paths in Maven's resolution order), then
#   1. unpacks every AAR into <build-dir>/aar/<n>-<file>/,
#   2. puts the classes.jar (and libs/*.jar) of main-scope AARs into <build-dir>/classes and of
#      test-only AARs (androidx.test:monitor from Robolectric) into <build-dir>/test-classes,
#   3. runs aapt once over the app's res + every AAR's res: the app's R.java into
#      <build-dir>/generated-sources/r, R.txt, and the compiled resources (binary manifest +
#      resources.arsc + res/) into <build-dir>/resources.ap_ for Robolectric; then writes an R.java per
#      library package from the AAR's R.txt with the ids of the app's R.txt.
set -euo pipefail

BASE=$1
TARGET=$2
APP_PKG=$3
OWN_PKGS=${4:-}   # the project's other R packages: each gets a copy of the app's R, same ids
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

AARDIR=$TARGET/aar
GEN=$TARGET/generated-sources/r
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
APK=$TARGET/resources.ap_

command -v "$AAPT" >/dev/null 2>&1 || { echo "android-prepare: '$AAPT' not found; run ./install-tools.sh" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES missing; run ./install-tools.sh" >&2; exit 1; }
command -v unzip >/dev/null 2>&1 || { echo "android-prepare: unzip not found; run ./install-tools.sh" >&2; exit 1; }

read_list() { # file -> one path per line
  [ -s "$1" ] || return 0
  tr ':' '\n' < "$1" | sed '/^$/d'
}

mapfile -t MAIN < <(read_list "$AARDIR/main.list")
mapfile -t ALL < <(read_list "$AARDIR/all.list")

# 1. unpack each AAR once (re-unpack only when the .aar is newer than the stamp)
declare -A DIR_OF
n=0
for aar in "${ALL[@]}"; do
  n=$((n + 1))
  d=$AARDIR/$(printf '%03d' "$n")-$(basename "$aar" .aar)
  DIR_OF[$aar]=$d
  if [ ! -f "$d/.unpacked-j" ] || [ "$aar" -nt "$d/.unpacked-j" ]; then
    rm -rf "$d"
    mkdir -p "$d"
    src=$aar
    # an AAR built against the old support library (SmartRefreshLayout) is rewritten to androidx first
    unzip -q -o "$aar" classes.jar -d "$d" 2>/dev/null || true
    if [ -f "$d/classes.jar" ] && [ "$(unzip -p "$d/classes.jar" | grep -ac 'android/support/')" != 0 ]; then
      java -cp "$(cat "$AARDIR/jetifier.list")" "$BASE/tools/Jetify.java" "$aar" "$d.jetified.aar"
      src=$d.jetified.aar
    fi
    unzip -q -o "$src" -d "$d"
    rm -f "$d.jetified.aar"
    # aapt 10 (aapt1) syntax fix-ups of AAR resources written for aapt2 (same meaning):
    #  - <id name="x"/>                        -> <item type="id" name="x"/>
    #  - <attr format="f" name="android:x"/> in a declare-styleable -> <attr name="android:x"/>
    #    (aapt1 takes a format on a framework attr as a second definition of it)
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      #  - "@id/x" used before the "@+id/x" that defines it (aapt2 allows forward references) -> "@+id/x"
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.unpacked-j"
  fi
done

# drop unpack dirs of AARs no longer in the lists (after a version change)
for d in "$AARDIR"/[0-9][0-9][0-9]-*; do
  [ -d "$d" ] || continue
  keep=
  for k in "${DIR_OF[@]}"; do [ "$k" = "$d" ] && { keep=1; break; }; done
  [ -n "$keep" ] || rm -rf "$d"
done

# 2. classes onto the class paths (redone only when the AAR lists changed; the files extracted last
#    time are deleted first, so a version change leaves no stale library classes behind)
declare -A IS_MAIN
for aar in "${MAIN[@]}"; do IS_MAIN[$aar]=1; done
stamp=$TARGET/classes/.aar-classes.stamp
extracted=$AARDIR/extracted-files.txt
if [ ! -f "$stamp" ] || ! cmp -s <(cat "$AARDIR/all.list"; printf '\njetified\n') "$stamp"; then
  if [ -f "$extracted" ]; then
    for out in classes test-classes; do
      [ -d "$TARGET/$out" ] && (cd "$TARGET/$out" && grep "^$out	" "$extracted" | cut -f2 | xargs -r -d '\n' rm -f)
    done
  fi
  : > "$extracted"
  mkdir -p "$TARGET/classes" "$TARGET/test-classes"
  for aar in "${ALL[@]}"; do
    d=${DIR_OF[$aar]}
    if [ -n "${IS_MAIN[$aar]:-}" ]; then out=classes; else out=test-classes; fi
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$TARGET/$out" -x 'META-INF/MANIFEST.MF'
      unzip -Z1 "$jar" | grep -v -e '/$' -e '^META-INF/MANIFEST.MF$' | sed "s#^#$out	#" >> "$extracted"
    done
  done
  (cat "$AARDIR/all.list"; printf '\njetified\n') > "$stamp"
fi

# 3. aapt: the app's R.java + R.txt + resources.ap_, then a small R.java per library package
#    (skipped when no input is newer than the last output)
RES_ARGS=()
[ -d "$APP_RES" ] && RES_ARGS+=(-S "$APP_RES")
declare -A RTXT_OF   # library package -> its R.txt file(s)
for aar in "${MAIN[@]}"; do
  d=${DIR_OF[$aar]}
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  # a library whose R.txt is empty references no R class: no R.java needed for it
  [ -s "$d/R.txt" ] || continue
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && RTXT_OF[$pkg]="${RTXT_OF[$pkg]:-} $d/R.txt"
done
ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS+=(-A "$APP_ASSETS")

if [ -f "$APK" ] && [ -d "$GEN" ] \
   && [ -z "$(find "$MANIFEST" "$AARDIR/main.list" "$APP_RES" ${ASSET_ARGS[@]:+"$APP_ASSETS"} "$0" -newer "$APK" -print -quit 2>/dev/null)" ]; then
  echo "android-prepare: resources up to date"
  exit 0
fi

rm -rf "$GEN"
mkdir -p "$GEN"
rm -f "$APK" "$APK.tmp"
echo "android-prepare: aapt over $(( ${#RES_ARGS[@]} / 2 )) res dirs; R for $APP_PKG and ${#RTXT_OF[@]} library packages"
# First -S wins: the app's res, then the AARs in Maven's resolution order.
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  "${RES_ARGS[@]}" \
  ${ASSET_ARGS[@]:+"${ASSET_ARGS[@]}"} \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --output-text-symbols "$TARGET" \
  -F "$APK.tmp"

# Library R classes: the symbols each AAR's R.txt names, with the ids aapt gave them in the app
# (what aapt's --extra-packages does, but that writes every symbol into every package: 2 MB each).
for pkg in "${!RTXT_OF[@]}"; do
  out=$GEN/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; jt[key] = $1; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; next }
    {
      key = $2 " " $3
      if (!(key in val)) { missing++; next }
      if (seen[key]++) next
      if (!($2 in body)) order[++ntypes] = $2
      body[$2] = body[$2] "        public static final " jt[key] " " $3 " = " val[key] ";\n"
    }
    END {
      print "/* Generated by tools/android-prepare.sh from the AAR R.txt and the app R.txt. */"
      print "package " pkg ";"
      print ""
      print "public final class R {"
      for (i = 1; i <= ntypes; i++) {
        t = order[i]
        print "    public static final class " t " {"
        printf "%s", body[t]
        print "    }"
      }
      print "}"
      if (missing) printf "android-prepare: %s: %d R.txt symbols not in this build (of older versions of its dependencies), left out\n", pkg, missing > "/dev/stderr"
    }' "$TARGET/R.txt" ${RTXT_OF[$pkg]} > "$out"
done

# the project's own code also imports R from other packages of its own: the app's R under their names
for pkg in ${OWN_PKGS//:/ }; do
  out=$GEN/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  sed "s/^package ${APP_PKG//./\\.};/package $pkg;/" "$GEN/${APP_PKG//.//}/R.java" > "$out"
done

# the .ap_ appears last: it is also the up-to-date stamp of this step
mv "$APK.tmp" "$APK"
