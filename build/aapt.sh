#!/usr/bin/env bash
# Packages the app's resources with those of the AARs copied to target/aars using Debian's aapt,
# against Debian's framework-res.apk. It writes target/resources.ap_, the R classes of the
# libraries' packages (the app's own R.java is committed and pinned by res/values/public.xml),
# puts each AAR's classes on the class path (target/classes) and tells Robolectric where the
# packaged resources are.
set -euo pipefail
target=$1
top=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen"

res=() packages=()
for file in "$target"/aars/*.aar; do
  aar=${file%.aar}
  rm -rf "$aar" && unzip -qo "$file" -d "$aar"
  [[ -f $aar/classes.jar ]] && unzip -qo "$aar/classes.jar" -d "$target/classes"
  # Debian's aapt knows ids declared as <item type="id">, not the newer <id> tag.
  [[ -d $aar/res/values ]] && sed -i 's/<id name=/<item type="id" name=/' "$aar"/res/values/*.xml
  [[ -d $aar/res ]] && res+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [[ -n $pkg && -d $aar/res ]] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
rm -f "$gen/com/project/fuelsolution/R.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.project.fuelsolution
PROPS
