#!/usr/bin/env bash
# Run by pom.xml: unpacks the AARs into target/classes and runs Debian's aapt over the app's and their
# resources, giving the R classes (target/r) and the resource package that Robolectric loads.
set -e
cd target
rm -rf aar r
mkdir -p aar r classes/com/android/tools
res=() pkgs=()
for a in aars/*.aar; do
  d=aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  if [ -d "$d/res" ]; then
    # Debian's aapt wants <item type="id"> where newer AARs write <id>.
    grep -rl '<id name' "$d/res" | xargs -r sed -i 's/<id name="\([^"]*\)"[^>]*>/<item type="id" name="\1"\/>/g'
    res+=(-S "$d/res")
  fi
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J r -F app.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ib.pro\n' \
  "$PWD/../src/main/AndroidManifest.xml" "$PWD/app.ap_" > classes/com/android/tools/test_config.properties
