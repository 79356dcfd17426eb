/*
 * Runs a short multiple-choice quiz from a CSV file in the app's assets, keeping all state in
 * static fields, so only one quiz exists at a time. initQuestions must run first: it parses the
 * file, caches the rows and the Question objects built from them until a different file name
 * arrives, and picks up to ten questions for the requested class. The caller then walks that pick
 * with getFirstQuestion and getNextQuestion, calls saveCheckedAnswer for the question currently
 * shown, and reads the score through getResultTrueAnswers and getResultStep.
 */
package com.lorravel.hatberhelp.model;

import android.content.Context;

import au.com.bytecode.opencsv.CSVReader;

import com.lorravel.hatberhelp.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class QuestionFactory {
    private static final int COUNT_RANDOM_QUESTIONS = 10;

    /**
     * Upper bounds, in percent, of the four result bands; getResultStep returns the index of the
     * first bound the score does not exceed.
     */
    private static final int[] RESULT_STEP = {40, 60, 80, 100};

    private static final String[] PATHS_CSV = {
            "algebra.csv",
            "angliiski.csv",
            "fizika.csv",
            "geometria.csv",
            "informatika.csv",
            "istoria.csv",
            "nemecki.csv",
            "obshestvoznanie.csv",
            "russki.csv"
    };
    /**
     * Name of the file whose rows and questions are cached; a repeat call with the same name
     * reuses them without reading the asset again.
     */
    private static String mNameCsv = "";

    private static List<String[]> mListCsv = null;
    /**
     * Holds the questions of the current run and is read by every getter. It stays null until
     * initQuestions runs, so calling the getters earlier throws NullPointerException.
     */
    private static List<Question> mListRandomQuestions = null;
    private static List<Question> mListQuestions = null;

    private static int mCurrentQuestion = 0;
    private static int mCurrentTrueAnswers = 0;

    /*
    numClass = -1 - это все классы
     */
    public static boolean initQuestions(Context context, int numClass, String nameCsv) {
        boolean isNewFile = false;

        //если прислали новое имя файла
        if (!mNameCsv.equals(nameCsv)) {
            mNameCsv = nameCsv;
            isNewFile = true;
        }

        mCurrentQuestion = 0;
        mCurrentTrueAnswers = 0;

        // парсим csv только первый раз
        if (mListCsv == null || isNewFile) {
            mListCsv = parseCsv(context, nameCsv);
        }

        //заполняем mListQuestions только первый раз
        if (mListQuestions == null || isNewFile) {
            mListQuestions = new ArrayList<>();
            Question question;
            // Each row needs at least four columns: 0 is the text, 1 the class, and 2 and 3 must
            // be integers, with 3 handed to Question as the true answer. A shorter row, or
            // non-numeric text in columns 1 to 3, throws here and is not caught.
            for (String[] ss : mListCsv) {
                //пропустим пустые строки
                if (ss[0].length() == 0) {
                    continue;
                }

                question = new Question();
                question.setQuestion(ss[0]);
                if (ss[1].length() == 0) {
                    //если класс не задан, ставим 0
                    question.setNumClass(0);
                } else {
                    question.setNumClass(Integer.parseInt(ss[1]));
                }
                question.setNumTrueAnswer(Integer.parseInt(ss[3]));
                int point = Integer.parseInt(ss[2]);

                ArrayList<String> answers = new ArrayList<>();
                //добавим все ответы, если ответа нет в csv, то он пропускается
                for (int i = 4; i < ss.length; i++) {
                    if (!ss[i].equals("")) {
                        answers.add(ss[i]);
                    }
                }
                question.setAnswers(answers);
                mListQuestions.add(question);
            }
        }

        //преобразовываем к нужному классу
        List<Question> listFilteredByClass = getFilteredQuestionsToClass(mListQuestions, numClass);

        //если вопросов меньше 10, то задаем все, иначе выбираем 10 случайных
        if (listFilteredByClass.size() < COUNT_RANDOM_QUESTIONS) {
            mListRandomQuestions = listFilteredByClass;
        } else {
            mListRandomQuestions = getListFromRandomQuestions(listFilteredByClass);
        }

        if (mListRandomQuestions.size() != 0) {
            //если все нормально прочитали список вопросов
            return true;
        } else {
            return false;
        }
    }

    public static int getQuestionCount() {
        return mListRandomQuestions.size();
    }

    public static boolean isExistTestFile(Context context, String nameFile) {
        try {
            List myList = Arrays.asList(context.getResources().getAssets().list(""));
            if (myList.contains(nameFile)) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Question getFirstQuestion() {
        if (mListRandomQuestions.size() == 0) {
            return null;
        } else {
            return mListRandomQuestions.get(0);
        }
    }

    public static Question getNextQuestion() {
        mCurrentQuestion++;
        // Past the last question this returns null but leaves mCurrentQuestion equal to the size.
        // saveCheckedAnswer must therefore be called for a question before getNextQuestion moves
        // off it.
        if (mCurrentQuestion >= mListRandomQuestions.size()) {
            //конец
            return null;
        } else {
            return mListRandomQuestions.get(mCurrentQuestion);
        }
    }

    public static void saveCheckedAnswer(int answer) {
        Question q = mListRandomQuestions.get(mCurrentQuestion);
        if (q.isTrueAnswer(answer)) {
            //правильный ответ
            mCurrentTrueAnswers++;
        }
    }

    public static String getNumberQuestion(Context context) {
        return context.getString(R.string.question) + " "
                + String.valueOf(mCurrentQuestion + 1) + " "
                + context.getString(R.string.rating_from) + " "
                + String.valueOf(mListRandomQuestions.size());
    }

    public static String getResultTrueAnswers(Context context) {
        return String.valueOf(mCurrentTrueAnswers) + " "
                + context.getString(R.string.rating_from) + " "
                + String.valueOf(mListRandomQuestions.size());
    }

    public static int getResultStep() {
        // For example, 7 right out of 10 gives 70, and the first bound not exceeded is 80, so the
        // step is 2. A score of 0 gives step 0, and 10 of 10 gives step 3. With no questions the
        // division yields NaN or infinity, no bound matches, and the result is -1.
        float procentPass = (float) mCurrentTrueAnswers / mListRandomQuestions.size() * 100F;
        int ratingStep = -1;
        for (int i = 0; i < RESULT_STEP.length; i++) {
            if (procentPass <= RESULT_STEP[i]) {
                ratingStep = i;
                break;
            }
        }

        return ratingStep;
    }

    private static List<Question> getFilteredQuestionsToClass(List<Question> questions, int numClass) {
        List<Question> filteredList = new ArrayList<>();

        // -1 takes every class and, above ten questions, already draws ten at random.
        // initQuestions then draws again from those ten, which only reorders them.
        if (numClass == -1) {
            //-1 это все классы смело добавляем
            if (questions.size() > COUNT_RANDOM_QUESTIONS) {
                filteredList = getListFromRandomQuestions(questions);
            } else {
                filteredList = questions;
            }
        } else {
            for (Question q : questions) {
                if (q.getNumClass() == numClass) {
                    filteredList.add(q);
                }
            }
        }

        return filteredList;
    }

    private static List<Question> getListFromRandomQuestions(List<Question> questions) {
        List<Question> list = new ArrayList<>();
        // Shuffles the caller's list in place, which may be the cached mListQuestions itself, so
        // the cached order changes from run to run.
        Collections.shuffle(questions);

        for (int i = 0; i < COUNT_RANDOM_QUESTIONS && i < questions.size(); i++) {
            list.add(questions.get(i));
        }

        return list;
    }

    private static List<String[]> parseCsv(Context context, String nameCsv) {
        List<String[]> list = new ArrayList<>();
        parseCsvToList(context, nameCsv, list);

        return list;
    }

    private static void parseCsvToList(Context context, String nameCsv, List<String[]> list) {
        String[] nextLine;
        int nLine = 0;

        try {
            CSVReader reader = new CSVReader(
                    new InputStreamReader(context
                            .getAssets()
                            .open(nameCsv)));
            while ((nextLine = reader.readNext()) != null) {
                //заголовок csv файла пропускаем
                if (nLine != 0) {
                    list.add(nextLine);
                }
                nLine++;
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int getCurrentTrueAnswers() {
        return mCurrentTrueAnswers;
    }
}
