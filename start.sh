#!/bin/bash
# The start command (README, "Start"): builds, then runs the launcher in Robolectric with the
# replacement server up, taking actions from standard input until its end. Another main class of
# the build may be given, e.g. ./start.sh com.adobe.fre.AneExample (the AIR extension example).
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/start-classpath.txt
exec java -Djdk.net.hosts.file=stubs/hosts -Drobolectric.usePreinstrumentedJars=false \
	-cp "target/test-classes:target/classes:$(cat target/start-classpath.txt)" "${1:-com.jaldenia.start.StartMain}"
