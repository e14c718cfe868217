#!/bin/bash
# Called by Maven (exec-maven-plugin, generate-sources) after copy-dependencies put every AAR in target/aars.
set -euo pipefail
T=$PWD/target; S=(); P=()
mkdir -p "$T/classes" "$T/test-classes/com/android/tools"
for aar in "$T"/aars/*.aar; do
  d=$aar.d; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
  [ -f "$d/classes.jar" ] && (cd "$T/classes" && jar xf "$d/classes.jar")
  P+=("$(sed -n 's/.*\(^\|[[:space:]]\)package="\([^"]*\)".*/\2/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  # aapt 1 (API 29) rejects: API 31 folders, @id/x above its @+id/x, <dimen>30%</dimen>, <id name=../>, format= on android: attrs
  rm -rf "$d"/res/*-v3?
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<dimen name=("[^"]+")>([-0-9.]+%p?)</dimen>#<item name=\1 type="dimen" format="fraction">\2</item>#g' \
    -e 's#<id name=#<item type="id" name=#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  S+=(-S "$d/res")
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${S[@]}" \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -J "$T/generated-sources/r" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.solladex.app\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
