#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar (Maven puts no AAR on a class
# path): their classes go to target/classes (test AARs to target/test-classes), their res/ to aapt,
# which writes R for the app and each library and the resource package that Robolectric loads.
# Usage (from target/): aar.sh <project dir> <framework-res.apk>
set -e
base=$1; res=; pkgs=
for kind in main test; do
  out=classes; [ $kind = test ] && out=aar-test-classes
  mkdir -p $out
  for aar in aar/$kind/*.aar; do
    d=aar/x/$(basename $aar .aar); rm -rf $d; mkdir -p $d; unzip -qo $aar -d $d
    for jar in $d/classes.jar $d/libs/*.jar; do
      if [ -f $jar ]; then unzip -qo $jar -d $out -x 'META-INF/*'; fi
    done
    if [ $kind = main ] && [ -d $d/res ]; then
      res="$res -S $d/res"
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
      pkgs="$pkgs${pkgs:+:}$pkg"
    fi
  done
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M $base/src/main/AndroidManifest.xml -I $2 \
  -S $base/src/main/res $res --extra-packages $pkgs -J generated-sources/r -F resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' \
  $PWD/resources.ap_ $base/src/main/AndroidManifest.xml > test-classes/com/android/tools/test_config.properties
