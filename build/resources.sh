#!/bin/bash
# The resource step (run by the pom in generate-sources): copies the sources that build/sources.txt
# names into target/selected-sources, unpacks the aars and puts their classes on the class path,
# and runs Debian's aapt over src/main/res and every library's res/ into R.java and resources.ap_.
set -e
T=target
mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
rm -rf $T/selected-sources && mkdir -p $T/selected-sources
grep -v '^\s*\(#\|$\)' build/sources.txt | while read -r p; do
  (cd src/main/java && cp -r --parents "$p" ../../../$T/selected-sources/)
done
S=""; P="no.welrolin.selfservice.data:com.renteto.wifisdk:androidx.lifecycle.viewmodel.savedstate"
for f in $T/aar-files/*.aar; do n=$(basename $f .aar); [ -d $T/aar/$n ] || (mkdir -p $T/aar/$n && cd $T/aar/$n && unzip -q ../../aar-files/$n.aar); done
for d in $T/aar/*; do
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qq -o ../../$d/classes.jar -x 'META-INF/*' 2>/dev/null; unzip -qq -o ../../$d/classes.jar 'META-INF/*.kotlin_module' 2>/dev/null || true)
  if [ -d $d/res ]; then
    sed -i -E 's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' $d/res/values*/values*.xml 2>/dev/null || true
    find $d/res -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    S="$S -S $d/res"
    pkg=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
    P="$P:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages $P
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=no.welrolin.selfservice
EOP
