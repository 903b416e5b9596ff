#!/usr/bin/env bash
# Runs at generate-sources: stages the compiling parts of src/main/java, puts the AARs' classes on the
# class path, and links all resources with Debian's aapt, keeping the numbers of R.java.
# Usage: build/prepare.sh <stage file> <class path of the build tools>
set -euo pipefail
T=target
STAGE=$1; CP=$2
# Each line names a path under src/main/java (its tests under src/test/java come along) or under stubs/.
rm -rf $T/staged $T/staged-test && mkdir -p $T/staged $T/staged-test $T/classes $T/generated-sources/r $T/r $T/res-gen
put() { # put <from> <to>: a folder's content merges into <to>
  if [ -d "$1" ]; then mkdir -p "$2"; cp -r "$1/." "$2"; else mkdir -p "$(dirname "$2")"; cp "$1" "$2"; fi
}
while read -r p; do
  if [ -z "$p" ] || [[ "$p" == \#* ]]; then continue; fi
  if [[ "$p" == stubs* ]]; then put "$p" "$T/staged/${p#stubs}"; continue; fi
  put "src/main/java/$p" "$T/staged/$p"
  if [ -e "src/test/java/$p" ]; then put "src/test/java/$p" "$T/staged-test/$p"; fi
done < "$STAGE"
if [ "$(cat $T/aar/.done 2>/dev/null)" != "$(ls $T/aar/*.aar)" ]; then
  java -cp "$CP" build/Tools.java jetify $T/aar/io.github.scwang90.*.aar
  for a in $T/aar/*.aar; do d=${a%.aar}; rm -rf $d; mkdir -p $d
    unzip -qo $a classes.jar AndroidManifest.xml 'res/*' -d $d 2>/dev/null || true
    if [ -f $d/classes.jar ]; then (cd $T/classes && unzip -qo ../../$d/classes.jar); fi
    if [ -d $d/res ]; then find $d/res -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/' {} +; fi
  done
  ls $T/aar/*.aar > $T/aar/.done
fi
S=""; P=""
for d in $T/aar/*/; do d=${d%/}
  [ -d $d/res ] || continue
  S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
java -cp "$CP" build/Tools.java public src/main/java/auth/u16gw/com/R.java src/main/res $T/res-gen/values
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay --non-constant-id -J $T/r -M src/main/AndroidManifest.xml \
  -S $T/res-gen -S src/main/res $S $A --extra-packages "${P#:}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
rm -f $T/r/auth/u16gw/com/R.java
rm -rf $T/generated-sources/r && cp -r $T/r $T/generated-sources/r
mkdir -p $T/test-classes/com/android/tools
{ echo "android_resource_apk=$PWD/$T/resources.ap_"
  echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  echo "android_custom_package=auth.u16gw.com"
  if [ -d src/main/assets ]; then echo "android_merged_assets=$PWD/src/main/assets"; fi
} > $T/test-classes/com/android/tools/test_config.properties
