#!/usr/bin/env bash
# The start: builds the app, then runs it under Robolectric against the stand-in server,
# reading typed steps from standard input (see README.md).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -ntp test-compile dependency:build-classpath -Dmdep.outputFile=target/start-classpath.txt \
    -Dmdep.includeScope=test -Dmdep.excludeTypes=aar >&2
exec java -Xmx4g -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.logging.enabled=false \
    -cp "target/test-classes:target/classes:$(cat target/start-classpath.txt)" start.StartKt
