#!/bin/bash
# Android build steps Maven has no plugin for; run by antrun in the initialize phase.
# Usage: android-prep.sh <basedir> <target> <app-package> <asm-classpath> <arouter-compiler.jar> <offline true|false>
# 1) build/deps.txt (g:a:v[:aar][:test], the flat, pinned AndroidX closure) -> one nested Maven copy, each jar and
#    each AAR's classes.jar/libs unzipped into target/classes (javac, kotlinc and surefire all see it)
# 2) ARouter 1.5.2 refers to the old support library: rewrite it (and a copy of its compiler for kapt) to AndroidX
# 3) AAR res sanitised for aapt v1, then Debian's aapt -> R.java for the app and library packages, resources.ap_
# 4) Robolectric's binary-resources config in target/test-classes
set -euo pipefail
BASE="$1"; TARGET="$2"; APP_PKG="$3"; ASM_CP="$4"; AP_JAR="$5"; OFFLINE="${6:-false}"
FW=/usr/share/android-framework-res/framework-res.apk
OUT="$TARGET/aar"; CLASSES="$TARGET/classes"; DEPS="$TARGET/deps"
mkdir -p "$OUT" "$CLASSES" "$DEPS"
shopt -s nullglob

# ---- 1: fetch and explode the flat dependency list (only when the list changed)
if [ ! -f "$DEPS/stamp" ] || [ "$BASE/build/deps.txt" -nt "$DEPS/stamp" ]; then
  {
    echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>deps</artifactId><version>1</version><dependencies>'
    while IFS=: read -r g a v t s; do
      [ -n "$g" ] || continue
      [ "$t" = aar ] && typ='<type>aar</type>' || typ=''
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version>$typ<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done < "$BASE/build/deps.txt"
    echo '</dependencies></project>'
  } > "$DEPS/pom.xml"
  rm -rf "$DEPS/lib" "$OUT"; mkdir -p "$OUT"
  off=(); [ "$OFFLINE" = true ] && off=(-o)
  mvn -B -q "${off[@]}" -f "$DEPS/pom.xml" dependency:copy-dependencies -DoutputDirectory="$DEPS/lib" \
    -Dmdep.prependGroupId=true -Dmdep.stripVersion=true
  for f in "$DEPS"/lib/*.jar; do unzip -q -o "$f" -d "$CLASSES" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 'module-info.class' >/dev/null 2>&1 || true; done
  for f in "$DEPS"/lib/*.aar; do
    n=$(basename "$f" .aar); mkdir -p "$OUT/$n"; unzip -q -o "$f" -d "$OUT/$n"
    for j in "$OUT/$n/classes.jar" "$OUT/$n"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$CLASSES" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 'module-info.class' >/dev/null 2>&1 || true
    done
  done
  # ---- 2: ARouter on AndroidX
  java -cp "$ASM_CP" "$BASE/build/Jetify.java" "$CLASSES/com/alibaba/android/arouter"
  rm -rf "$TARGET/ap"; mkdir -p "$TARGET/ap/x"; (cd "$TARGET/ap/x" && unzip -q "$AP_JAR")
  java -cp "$ASM_CP" "$BASE/build/Jetify.java" "$TARGET/ap/x"
  (cd "$TARGET/ap/x" && jar cf ../arouter-compiler-jetified.jar .)
  touch "$DEPS/stamp"
  echo "android-prep: $(ls "$DEPS/lib" | wc -l) dependencies on the class path"
fi

# ---- 3: framework attrs that API-29 framework-res knows (newer android: attrs are sanitised below)
FWATTRS="$TARGET/fw29-attrs.txt"
[ -s "$FWATTRS" ] || aapt dump resources "$FW" 2>/dev/null \
  | sed -n 's/.*spec resource 0x01[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\).*/\1/p' | sort -u > "$FWATTRS"
RES="$TARGET/aar-res"; rm -rf "$RES"; mkdir -p "$RES"
S_ARGS=(); PKGS=(com.torvato.lib_base com.example.module_lzq_timer com.dev.module_anniversary com.jtkj.common)
for d in "$OUT"/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then cp -r "$d/res" "$RES/$n"; S_ARGS+=(-S "$RES/$n"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ "$p" != "$APP_PKG" ]; then PKGS+=("$p"); fi
done
# aapt2-only syntax -> aapt v1 syntax
find "$RES" -path '*/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
find "$RES" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +   # aapt v1: no forward @id references
MISSING=$(grep -rhoE '(name="android:[A-Za-z0-9_]+"|android:[A-Za-z0-9_]+=)' "$RES" \
  | sed -E 's/name="android:([A-Za-z0-9_]+)"/\1/; s/android:([A-Za-z0-9_]+)=/\1/' | sort -u | comm -23 - "$FWATTRS")
for a in $MISSING; do
  grep -rlE "android:$a\b" "$RES" | while read -r f; do
    sed -i -E -e "s#<attr name=\"android:$a\"[[:space:]]*/>#<attr name=\"android_$a\"/>#g" \
              -e "/<item name=\"android:$a\"/d" -e "s# android:$a=\"[^\"]*\"##g" "$f"
  done
done
if [ -n "$MISSING" ]; then
  mkdir -p "$RES/zz-missing-attrs/values"
  { echo '<resources>'; for a in $MISSING; do echo "  <attr name=\"android_$a\" format=\"float|integer|reference|color|dimension|boolean|string\"/>"; done; echo '</resources>'; } \
    > "$RES/zz-missing-attrs/values/values.xml"
  S_ARGS+=(-S "$RES/zz-missing-attrs")
fi
GEN="$TARGET/generated-sources/r"; rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS="$BASE/src/main/assets"; [ -d "$ASSETS" ] || ASSETS="$TARGET/no-assets"; mkdir -p "$ASSETS"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$BASE/src/main/res" "${S_ARGS[@]}" -A "$ASSETS" -J "$GEN" --extra-packages "$EXTRA" -F "$TARGET/resources.ap_"

# ---- 4: Robolectric binary resources
TC="$TARGET/test-classes/com/android/tools"; mkdir -p "$TC"
cat > "$TC/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
PROPS
