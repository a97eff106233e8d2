#!/bin/bash
# Packs src/main/res with aapt at the ids of R.java, adding the fonts and images the app bundles from npm.
# $1: the android-all jar, $2: the androidx.test:monitor AAR, whose classes the tests need.
set -e
r=$PWD/src/main/java/com/galterio/gym/R.java
o=$PWD/target/overlay
mkdir -p $o/values $o/raw $o/drawable target/npm/node_modules
unzip -p "$2" classes.jar > target/monitor.jar
awk 'BEGIN { print "<resources>" } / class [a-z]+ / { t = $5 }
    / int / { n = $4; if (t == "style") gsub("_", ".", n); sub(";", "", $6)
        print "<public type=\"" t "\" name=\"" n "\" id=\"" $6 "\"/>" }
    END { print "</resources>" }' $r > $o/values/public.xml
cd target/npm
for p in @expo/vector-icons@14.1.0 @expo-google-fonts/material-symbols@0.4.48 expo-router@56.2.22; do
    mkdir -p node_modules/${p%@*}
    tar xzf $(npm pack -q $p) -C node_modules/${p%@*} --strip-components=1
done
cd node_modules
for f in @expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/* @expo-google-fonts/material-symbols/400Regular/* \
        expo-router/assets/* expo-router/assets/react-navigation/elements/*; do
    n=__node_modules_$(echo "${f%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_)
    grep -q " $n =" $r || continue
    case $f in *.ttf) d=raw ;; *) d=drawable ;; esac
    cp "$f" $o/$d/$n.${f##*.}
done
cd ../../..
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S $o --auto-add-overlay -I "$1" -F target/gym.ap_
